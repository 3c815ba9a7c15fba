/*
 * Maps ThumbStickerModel objects to the SQLite table `ThumbStickerModel` for DBFlow, which calls
 * these overrides to create the table, fill models from cursors and bind values for insert, update
 * and delete. The columns name, cat_name, key, url and lock are listed in one order across the
 * Property constants, the SQL strings and the bind methods, so a change to one must be made in
 * all. Rows are identified only by the text primary key `key`, which drives delete, update, exists
 * and the condition clause.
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

public final class ThumbStickerModel_Table extends ModelAdapter<ThumbStickerModel> {
  public static final Property<String> name = new Property<>(ThumbStickerModel.class, "name");

  public static final Property<String> cat_name = new Property<>(ThumbStickerModel.class, "cat_name");

  public static final Property<String> key = new Property<>(ThumbStickerModel.class, "key");

  public static final Property<String> url = new Property<>(ThumbStickerModel.class, "url");

  public static final Property<Integer> lock = new Property<>(ThumbStickerModel.class, "lock");

  /**
   * Same order as the insert column list and the bind indexes; they must change together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,cat_name,key,url,lock};

  public ThumbStickerModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<ThumbStickerModel> getModelClass() {
    return ThumbStickerModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when missing, so "key" and "`key`" both select the "`key`"
    // case; any other name throws IllegalArgumentException.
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
      ThumbStickerModel model) {
    // The delete SQL has one placeholder, filled here with the key.
    databaseStatement.bindStringOrNull(1, model.key);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ThumbStickerModel model, int start) {
    // Each index is offset by start so these values can come after other placeholders; with start
    // 0, name lands on 1 and lock on 5, as in getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(1 + start, model.name);
    databaseStatement.bindStringOrNull(2 + start, model.catName);
    databaseStatement.bindStringOrNull(3 + start, model.key);
    databaseStatement.bindStringOrNull(4 + start, model.url);
    // lock is an int widened for bindLong and therefore never bound as null.
    databaseStatement.bindLong(5 + start, model.lock);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ThumbStickerModel model) {
    // Keys are backticked to match the column names in the SQL strings.
    values.put("`name`", model.name);
    values.put("`cat_name`", model.catName);
    values.put("`key`", model.key);
    values.put("`url`", model.url);
    values.put("`lock`", model.lock);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ThumbStickerModel model) {
    // Indexes 1 to 5 fill SET in the order of getUpdateStatementQuery and 6 fills WHERE; both 3
    // and 6 use model.key, so the row with the model's current key is updated and its key is
    // rewritten unchanged.
    databaseStatement.bindStringOrNull(1, model.name);
    databaseStatement.bindStringOrNull(2, model.catName);
    databaseStatement.bindStringOrNull(3, model.key);
    databaseStatement.bindStringOrNull(4, model.url);
    databaseStatement.bindLong(5, model.lock);
    databaseStatement.bindStringOrNull(6, model.key);
  }

  @Override
  public final boolean exists(ThumbStickerModel model, DatabaseWrapper wrapper) {
    // Counts rows with the model's key only, so two models sharing a key count as the same row
    // whatever their other fields hold.
    return SQLite.selectCountOf()
    .from(ThumbStickerModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ThumbStickerModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // key is the only primary key column, so the clause needs nothing else.
    clause.and(key.eq(model.key));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ThumbStickerModel model) {
    // Missing or null columns produce null for the strings and 0 for lock instead of an error.
    model.name = cursor.getStringOrDefault("name");
    model.catName = cursor.getStringOrDefault("cat_name");
    model.key = cursor.getStringOrDefault("key");
    model.url = cursor.getStringOrDefault("url");
    model.lock = cursor.getIntOrDefault("lock");
  }

  @Override
  public final ThumbStickerModel newInstance() {
    return new ThumbStickerModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ThumbStickerModel`(`name`,`cat_name`,`key`,`url`,`lock`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS allows running this on a database that already has the table; key is the
    // primary key, so a plain insert of an existing key fails on the constraint.
    return "CREATE TABLE IF NOT EXISTS `ThumbStickerModel`(`name` TEXT, `cat_name` TEXT, `key` TEXT, `url` TEXT, `lock` INTEGER, PRIMARY KEY(`key`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ThumbStickerModel` WHERE `key`=?";
  }

  @Override
  public final String getTableName() {
    return "`ThumbStickerModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ThumbStickerModel` SET `name`=?,`cat_name`=?,`key`=?,`url`=?,`lock`=? WHERE `key`=?";
  }
}
