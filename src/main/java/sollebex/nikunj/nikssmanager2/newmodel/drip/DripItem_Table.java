/*
 * Maps DripItem objects to the DripItem table: an auto-incrementing integer id plus name, lock and
 * url. getInsertStatementQuery leaves id out for SQLite to assign, and updateAutoIncrement stores
 * an assigned id on the model. Deletes, updates and existence checks locate the row by id.
 * getCompiledStatementQuery and bindToStatement carry all four columns.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DripItem_Table extends ModelAdapter<DripItem> {
  public static final Property<Integer> id = new Property<Integer>(DripItem.class, "id");

  public static final Property<String> name = new Property<String>(DripItem.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DripItem.class, "lock");

  public static final Property<String> url = new Property<String>(DripItem.class, "url");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,lock,url};

  public DripItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<DripItem> createSingleModelSaver() {
    // Used together with getAutoIncrementingId and updateAutoIncrement, which read and set the
    // model's id.
    return new AutoIncrementModelSaver<DripItem>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<DripItem> getModelClass() {
    return DripItem.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare or backtick-quoted column name both resolve, for example "url" to the url property.
    // Any other name throws IllegalArgumentException.
    String $name = QueryBuilder.quoteIfNeeded(columnName);
    switch ($name) {
      case "`id`":
       return id;
      case "`name`":
       return name;
      case "`lock`":
       return lock;
      case "`url`":
       return url;
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DripItem model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1,model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DripItem model, int start) {
    // id is not bound here. With start 0, name, lock and url fill positions 1 to 3 of
    // getInsertStatementQuery, and with start 1 they follow id at position 1.
    statement.bindStringOrNull(1 + start,model.getName());
    statement.bindLong(2 + start,model.getLock());
    statement.bindStringOrNull(3 + start,model.getUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DripItem model) {
    // Positions 1 to 4 feed the SET list and position 5 the WHERE clause, both id values coming
    // from the model.
    statement.bindLong(1,model.getId());
    statement.bindStringOrNull(2,model.getName());
    statement.bindLong(3,model.getLock());
    statement.bindStringOrNull(4,model.getUrl());
    statement.bindLong(5,model.getId());
  }

  @Override
  public final boolean exists(DripItem model, DatabaseWrapper wrapper) {
    // A non-positive id returns false without querying, so an unsaved item whose id is still 0 is
    // treated as new.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DripItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(DripItem model) {
    return model.getId();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DripItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DripItem model) {
    // Adds id before the other three columns so the values describe the whole row.
    contentValues.put("`id`",model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DripItem model) {
    values.put("`name`",model.getName());
    values.put("`lock`",model.getLock());
    values.put("`url`",model.getUrl());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DripItem model) {
    // For id 3 this binds 1=3, 2=name, 3=lock and 4=url, matching the four placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(1,model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void updateAutoIncrement(DripItem model, Number id) {
    // The row id is narrowed to int by intValue.
    model.setId(id.intValue());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DripItem model) {
    // Absent or NULL columns give 0 for id and lock and null for name and url.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setUrl(cursor.getStringOrDefault("url"));
  }

  @Override
  public final DripItem newInstance() {
    return new DripItem();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DripItem`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite assigns ever-increasing ids and does not reuse those of deleted
    // rows.
    return "CREATE TABLE IF NOT EXISTS `DripItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DripItem` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DripItem`(`name`,`lock`,`url`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DripItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key is rewritten with the value it is matched on, so an update never moves a row to
    // another id.
    return "UPDATE `DripItem` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
  }
}
