/*
 * DBFlow model adapter for BaseBGModel: it names the four columns, supplies the table's SQL, and
 * copies field values into statements and back out of cursors. Every bind method and
 * loadFromCursor uses the same column order as the SQL strings: name, cat_name, lock, store_path.
 * Adding or reordering a column therefore means changing all of them together. Rows are matched
 * for exists, update and delete by store_path alone.
 */
package sollebex.nikunj.nikssmanager2.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps BaseBGModel objects to the `BaseBGModel` table, keyed by `store_path`, so saving
 * the same file again updates its row.
 */
public final class BaseBGModel_Table extends ModelAdapter<BaseBGModel> {
  /**
   * Typed column handles used to build conditions, such as store_path.eq in
   * getPrimaryConditionClause.
   */
  public static final Property<String> name = new Property<>(BaseBGModel.class, "name");

  public static final Property<String> cat_name = new Property<>(BaseBGModel.class, "cat_name");

  public static final Property<Integer> lock = new Property<>(BaseBGModel.class, "lock");

  /**
   * Primary Key
   */
  public static final Property<String> store_path = new Property<>(BaseBGModel.class, "store_path");

  /**
   * Kept in the same column order as getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,cat_name,lock,store_path};

  public BaseBGModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<BaseBGModel> getModelClass() {
    return BaseBGModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names may arrive bare or already quoted. Quoting first lets one switch match both, so
    // "lock" and "`lock`" both reach the "`lock`" case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`":{
        return name;
      }
      case "`cat_name`":{
        return cat_name;
      }
      case "`lock`":{
        return lock;
      }
      case "`store_path`":{
        return store_path;
      }
      default: {
        // Any name outside these four columns ends here, including a column of a different table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      BaseBGModel model) {
    // The delete query has a single placeholder, the key, so only store_path is bound, at index 1.
    databaseStatement.bindStringOrNull(1, model.storePath);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      BaseBGModel model, int start) {
    // start shifts all four indexes. With start 0, name goes to placeholder 1 and store_path to
    // placeholder 4, matching the insert query.
    databaseStatement.bindStringOrNull(1 + start, model.name);
    databaseStatement.bindStringOrNull(2 + start, model.catName);
    databaseStatement.bindLong(3 + start, model.lock);
    databaseStatement.bindStringOrNull(4 + start, model.storePath);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseBGModel model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.catName);
    values.put("`lock`", model.lock);
    values.put("`store_path`", model.storePath);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      BaseBGModel model) {
    databaseStatement.bindStringOrNull(1, model.name);
    databaseStatement.bindStringOrNull(2, model.catName);
    databaseStatement.bindLong(3, model.lock);
    // Indexes 1 to 4 fill the SET list, and index 5 binds store_path again for the WHERE clause,
    // so the row is found by its key.
    databaseStatement.bindStringOrNull(4, model.storePath);
    databaseStatement.bindStringOrNull(5, model.storePath);
  }

  @Override
  public final boolean exists(BaseBGModel model, DatabaseWrapper wrapper) {
    // Counts rows with this model's store_path; the result is true when such a row is already
    // stored.
    return SQLite.selectCountOf()
    .from(BaseBGModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseBGModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // store_path is the only key column, so the clause holds one condition.
    clause.and(store_path.eq(model.storePath));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseBGModel model) {
    // Columns are read by name, so the cursor's column order does not matter here.
    model.name = cursor.getStringOrDefault("name");
    model.catName = cursor.getStringOrDefault("cat_name");
    model.lock = cursor.getIntOrDefault("lock");
    model.storePath = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final BaseBGModel newInstance() {
    return new BaseBGModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders in field order, filled by bindToInsertStatement.
    return "INSERT INTO `BaseBGModel`(`name`,`cat_name`,`lock`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op once the table exists, and the primary key keeps store_path
    // unique.
    return "CREATE TABLE IF NOT EXISTS `BaseBGModel`(`name` TEXT, `cat_name` TEXT, `lock` INTEGER, `store_path` TEXT, PRIMARY KEY(`store_path`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseBGModel` WHERE `store_path`=?";
  }

  @Override
  public final String getTableName() {
    return "`BaseBGModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // store_path appears in both SET and WHERE, and the same value is bound to both, so an update
    // never changes a row's key.
    return "UPDATE `BaseBGModel` SET `name`=?,`cat_name`=?,`lock`=?,`store_path`=? WHERE `store_path`=?";
  }
}
