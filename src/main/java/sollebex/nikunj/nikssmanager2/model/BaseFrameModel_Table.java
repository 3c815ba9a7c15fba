/*
 * Reads and writes BaseFrameModel rows for DBFlow: the static Property columns feed query
 * building, the bind methods fill the fixed INSERT, UPDATE and DELETE strings below by position,
 * and loadFromCursor fills an instance made by newInstance. Every statement and the exists check
 * find a row by store_path alone, so each non-null path has one row. The column order name,
 * cat_name, lock, store_path is shared by ALL_COLUMN_PROPERTIES, the insert query and the bind
 * indices, so adding or moving a column means changing all three together.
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
 * Maps BaseFrameModel objects to the `BaseFrameModel` table, keyed by `store_path`, so saving
 * the same file again updates its row.
 */
public final class BaseFrameModel_Table extends ModelAdapter<BaseFrameModel> {
  public static final Property<String> name = new Property<>(BaseFrameModel.class, "name");

  public static final Property<String> cat_name = new Property<>(BaseFrameModel.class, "cat_name");

  public static final Property<Integer> lock = new Property<>(BaseFrameModel.class, "lock");

  /**
   * Primary Key
   */
  public static final Property<String> store_path = new Property<>(BaseFrameModel.class, "store_path");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,cat_name,lock,store_path};

  public BaseFrameModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<BaseFrameModel> getModelClass() {
    return BaseFrameModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "lock" and "`lock`" reach the same case;
    // any other name, such as another table's column, throws.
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      BaseFrameModel model) {
    // Fills the single ? of the delete query with storePath; a null path binds SQL NULL, and
    // `store_path`=NULL matches no row, so nothing is deleted.
    databaseStatement.bindStringOrNull(1, model.storePath);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      BaseFrameModel model, int start) {
    // start shifts all four indices, so with start 0 name goes to ?1 and store_path to ?4, in the
    // insert query's column order; the int lock is widened to a long.
    databaseStatement.bindStringOrNull(1 + start, model.name);
    databaseStatement.bindStringOrNull(2 + start, model.catName);
    databaseStatement.bindLong(3 + start, model.lock);
    databaseStatement.bindStringOrNull(4 + start, model.storePath);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseFrameModel model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.catName);
    values.put("`lock`", model.lock);
    values.put("`store_path`", model.storePath);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      BaseFrameModel model) {
    // Indices 1 to 4 fill the SET list and index 5 the WHERE; both store_path slots come from the
    // same field, so an update rewrites the key to itself and cannot move a row to another path.
    // For storePath "/f/a.png" the statement ends `store_path`='/f/a.png' WHERE
    // `store_path`='/f/a.png'.
    databaseStatement.bindStringOrNull(1, model.name);
    databaseStatement.bindStringOrNull(2, model.catName);
    databaseStatement.bindLong(3, model.lock);
    databaseStatement.bindStringOrNull(4, model.storePath);
    databaseStatement.bindStringOrNull(5, model.storePath);
  }

  @Override
  public final boolean exists(BaseFrameModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the key clause, so this is true only when a row with this store_path is
    // stored.
    return SQLite.selectCountOf()
    .from(BaseFrameModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseFrameModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(store_path.eq(model.storePath));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseFrameModel model) {
    // getStringOrDefault gives null and getIntOrDefault gives 0 when a column is missing from the
    // cursor or holds NULL, so a narrower select leaves those fields at defaults instead of
    // failing.
    model.name = cursor.getStringOrDefault("name");
    model.catName = cursor.getStringOrDefault("cat_name");
    model.lock = cursor.getIntOrDefault("lock");
    model.storePath = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final BaseFrameModel newInstance() {
    return new BaseFrameModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BaseFrameModel`(`name`,`cat_name`,`lock`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again over an existing table, which also means a changed
    // column list here does not alter a table already created.
    return "CREATE TABLE IF NOT EXISTS `BaseFrameModel`(`name` TEXT, `cat_name` TEXT, `lock` INTEGER, `store_path` TEXT, PRIMARY KEY(`store_path`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseFrameModel` WHERE `store_path`=?";
  }

  @Override
  public final String getTableName() {
    return "`BaseFrameModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseFrameModel` SET `name`=?,`cat_name`=?,`lock`=?,`store_path`=? WHERE `store_path`=?";
  }
}
