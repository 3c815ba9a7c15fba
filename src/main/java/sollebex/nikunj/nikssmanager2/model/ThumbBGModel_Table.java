/*
 * Maps ThumbBGModel objects to the SQLite table `ThumbBGModel` for DBFlow, which calls these
 * overrides to create the table, read rows and insert, update or delete them. The five columns
 * name, cat_name, key, url and lock are declared once as Property constants and then written out
 * again in the SQL strings and bind methods, so their order must stay the same everywhere. Every
 * row is found by the text primary key `key`, which drives delete, update, exists and the
 * condition clause.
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

public final class ThumbBGModel_Table extends ModelAdapter<ThumbBGModel> {
  public static final Property<String> name = new Property<>(ThumbBGModel.class, "name");

  public static final Property<String> cat_name = new Property<>(ThumbBGModel.class, "cat_name");

  public static final Property<String> key = new Property<>(ThumbBGModel.class, "key");

  public static final Property<String> url = new Property<>(ThumbBGModel.class, "url");

  public static final Property<Integer> lock = new Property<>(ThumbBGModel.class, "lock");

  /**
   * Same column order as the insert SQL and the bind indexes; reordering one without the others
   * shifts values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,cat_name,key,url,lock};

  public ThumbBGModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<ThumbBGModel> getModelClass() {
    return ThumbBGModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "lock" and "`lock`" reach the "`lock`"
    // case; any other name falls to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`lock`":{
        return lock;
      }
      case "`name`":{
        return name;
      }
      case "`cat_name`":{
        return cat_name;
      }
      case "`key`":{
        return key;
      }
      case "`url`":{
        return url;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ThumbBGModel model) {
    // Index 1 fills the single placeholder in getDeleteStatementQuery, so only the key is bound.
    databaseStatement.bindStringOrNull(1, model.key);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ThumbBGModel model,
      int start) {
    // start shifts every index so these five values can follow earlier placeholders; with start 0,
    // name goes to 1 and lock to 5, matching the column list in getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(1 + start, model.name);
    databaseStatement.bindStringOrNull(2 + start, model.catName);
    databaseStatement.bindStringOrNull(3 + start, model.key);
    databaseStatement.bindStringOrNull(4 + start, model.url);
    // lock is an int widened for bindLong, so unlike the strings it is never bound as null.
    databaseStatement.bindLong(5 + start, model.lock);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ThumbBGModel model) {
    // Keys carry the same backticks as the column names in the SQL strings.
    values.put("`name`", model.name);
    values.put("`cat_name`", model.catName);
    values.put("`key`", model.key);
    values.put("`url`", model.url);
    values.put("`lock`", model.lock);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ThumbBGModel model) {
    // Indexes 1 to 5 fill the SET list of getUpdateStatementQuery in order and 6 fills WHERE;
    // since 3 and 6 both take model.key, the row changed is the one with the model's current key
    // and that key is written back unchanged.
    databaseStatement.bindStringOrNull(1, model.name);
    databaseStatement.bindStringOrNull(2, model.catName);
    databaseStatement.bindStringOrNull(3, model.key);
    databaseStatement.bindStringOrNull(4, model.url);
    databaseStatement.bindLong(5, model.lock);
    databaseStatement.bindStringOrNull(6, model.key);
  }

  @Override
  public final boolean exists(ThumbBGModel model, DatabaseWrapper wrapper) {
    // Counts rows matching only the model's key, so existence depends on the primary key and not
    // on the other fields.
    return SQLite.selectCountOf()
    .from(ThumbBGModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ThumbBGModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // key alone forms the clause because it is the table's only primary key column.
    clause.and(key.eq(model.key));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ThumbBGModel model) {
    // A missing or null column yields null for the strings and 0 for lock, so a cursor without
    // some columns still fills the model.
    model.name = cursor.getStringOrDefault("name");
    model.catName = cursor.getStringOrDefault("cat_name");
    model.key = cursor.getStringOrDefault("key");
    model.url = cursor.getStringOrDefault("url");
    model.lock = cursor.getIntOrDefault("lock");
  }

  @Override
  public final ThumbBGModel newInstance() {
    return new ThumbBGModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ThumbBGModel`(`name`,`cat_name`,`key`,`url`,`lock`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on a database that already has the table; with key as primary
    // key, a plain INSERT of a key already stored fails with a constraint error.
    return "CREATE TABLE IF NOT EXISTS `ThumbBGModel`(`name` TEXT, `cat_name` TEXT, `key` TEXT, `url` TEXT, `lock` INTEGER, PRIMARY KEY(`key`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ThumbBGModel` WHERE `key`=?";
  }

  @Override
  public final String getTableName() {
    return "`ThumbBGModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ThumbBGModel` SET `name`=?,`cat_name`=?,`key`=?,`url`=?,`lock`=? WHERE `key`=?";
  }
}
