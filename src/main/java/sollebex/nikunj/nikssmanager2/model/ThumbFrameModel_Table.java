/*
 * Maps ThumbFrameModel objects to the SQLite table `ThumbFrameModel` for DBFlow, which calls these
 * overrides to create the table, load rows and bind values for insert, update and delete. The
 * columns name, cat_name, key, url and lock appear in the same order in the Property constants,
 * the SQL strings and the bind methods, and must be changed together. The text primary key `key`
 * is the only field used to locate a row in delete, update, exists and the condition clause.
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

public final class ThumbFrameModel_Table extends ModelAdapter<ThumbFrameModel> {
  public static final Property<String> name = new Property<>(ThumbFrameModel.class, "name");

  public static final Property<String> cat_name = new Property<>(ThumbFrameModel.class, "cat_name");

  public static final Property<String> key = new Property<>(ThumbFrameModel.class, "key");

  public static final Property<String> url = new Property<>(ThumbFrameModel.class, "url");

  public static final Property<Integer> lock = new Property<>(ThumbFrameModel.class, "lock");

  /**
   * Order here matches the insert column list and the bind indexes below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,cat_name,key,url,lock};

  public ThumbFrameModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<ThumbFrameModel> getModelClass() {
    return ThumbFrameModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "url" and "`url`" both match the "`url`"
    // case; unknown names throw.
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
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ThumbFrameModel model) {
    // Fills the lone placeholder of getDeleteStatementQuery with the key.
    databaseStatement.bindStringOrNull(1, model.key);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ThumbFrameModel model,
      int start) {
    // start offsets all five indexes; at start 0 name is 1, cat_name 2, key 3, url 4 and lock 5,
    // the order of getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(1 + start, model.name);
    databaseStatement.bindStringOrNull(2 + start, model.catName);
    databaseStatement.bindStringOrNull(3 + start, model.key);
    databaseStatement.bindStringOrNull(4 + start, model.url);
    // lock is an int widened to long, so it always binds a number, never null.
    databaseStatement.bindLong(5 + start, model.lock);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ThumbFrameModel model) {
    // Keys use the backticked column names, the same ones getProperty matches.
    values.put("`name`", model.name);
    values.put("`cat_name`", model.catName);
    values.put("`key`", model.key);
    values.put("`url`", model.url);
    values.put("`lock`", model.lock);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ThumbFrameModel model
      ) {
    // 1 to 5 follow the SET order of getUpdateStatementQuery and 6 is the WHERE key; because 3 and
    // 6 both read model.key, the update targets the row with the model's current key and rewrites
    // that key as is.
    databaseStatement.bindStringOrNull(1, model.name);
    databaseStatement.bindStringOrNull(2, model.catName);
    databaseStatement.bindStringOrNull(3, model.key);
    databaseStatement.bindStringOrNull(4, model.url);
    databaseStatement.bindLong(5, model.lock);
    databaseStatement.bindStringOrNull(6, model.key);
  }

  @Override
  public final boolean exists(ThumbFrameModel model, DatabaseWrapper wrapper) {
    // A count query limited to the model's key decides existence; the other fields do not take
    // part.
    return SQLite.selectCountOf()
    .from(ThumbFrameModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ThumbFrameModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // key is the sole primary key column, so it alone identifies the row.
    clause.and(key.eq(model.key));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ThumbFrameModel model) {
    // Absent or null columns give null for strings and 0 for lock, leaving the model filled with
    // defaults rather than failing.
    model.name = cursor.getStringOrDefault("name");
    model.catName = cursor.getStringOrDefault("cat_name");
    model.key = cursor.getStringOrDefault("key");
    model.url = cursor.getStringOrDefault("url");
    model.lock = cursor.getIntOrDefault("lock");
  }

  @Override
  public final ThumbFrameModel newInstance() {
    return new ThumbFrameModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ThumbFrameModel`(`name`,`cat_name`,`key`,`url`,`lock`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps this harmless on an existing database; with key as primary key,
    // inserting a key already present fails on the constraint.
    return "CREATE TABLE IF NOT EXISTS `ThumbFrameModel`(`name` TEXT, `cat_name` TEXT, `key` TEXT, `url` TEXT, `lock` INTEGER, PRIMARY KEY(`key`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ThumbFrameModel` WHERE `key`=?";
  }

  @Override
  public final String getTableName() {
    return "`ThumbFrameModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ThumbFrameModel` SET `name`=?,`cat_name`=?,`key`=?,`url`=?,`lock`=? WHERE `key`=?";
  }
}
