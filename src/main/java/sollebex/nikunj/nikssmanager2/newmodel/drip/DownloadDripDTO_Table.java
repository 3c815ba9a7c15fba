/*
 * Maps DownloadDripDTO objects to the DownloadDripDTO table, whose id column is an
 * auto-incrementing integer key. getInsertStatementQuery leaves id out so SQLite assigns it, and
 * updateAutoIncrement writes an assigned id back into the model. Update, delete and existence
 * checks all match on id. getCompiledStatementQuery and bindToStatement cover the full row with id
 * included.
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

public final class DownloadDripDTO_Table extends ModelAdapter<DownloadDripDTO> {
  public static final Property<Integer> id = new Property<Integer>(DownloadDripDTO.class, "id");

  public static final Property<String> name = new Property<String>(DownloadDripDTO.class, "name");

  public static final Property<String> downloadPath = new Property<String>(DownloadDripDTO.class, "downloadPath");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,downloadPath};

  public DownloadDripDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<DownloadDripDTO> createSingleModelSaver() {
    // Pairs with getAutoIncrementingId and updateAutoIncrement below, which read and write the id
    // this saver works with.
    return new AutoIncrementModelSaver<DownloadDripDTO>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<DownloadDripDTO> getModelClass() {
    return DownloadDripDTO.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // "id" and "`id`" both map to the id property, and unknown names throw.
    String $name = QueryBuilder.quoteIfNeeded(columnName);
    switch ($name) {
      case "`id`":
       return id;
      case "`name`":
       return name;
      case "`downloadPath`":
       return downloadPath;
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadDripDTO model) {
    statement.bindLong(1,model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadDripDTO model,
      int start) {
    // Only name and downloadPath are bound, at 1+start and 2+start. With start 0 they fill
    // getInsertStatementQuery, and bindToStatement passes start 1 to place them after id.
    statement.bindStringOrNull(1 + start,model.getName());
    statement.bindStringOrNull(2 + start,model.getDownloadPath());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadDripDTO model) {
    // id fills both the SET list at 1 and the WHERE clause at 4, so the row keeps its key.
    statement.bindLong(1,model.getId());
    statement.bindStringOrNull(2,model.getName());
    statement.bindStringOrNull(3,model.getDownloadPath());
    statement.bindLong(4,model.getId());
  }

  @Override
  public final boolean exists(DownloadDripDTO model, DatabaseWrapper wrapper) {
    // An id of 0 or below skips the query and returns false, so a model from either constructor,
    // whose id is still 0, counts as new.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadDripDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(DownloadDripDTO model) {
    return model.getId();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadDripDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadDripDTO model) {
    // id goes in ahead of the insert-only columns, giving values for the full row.
    contentValues.put("`id`",model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadDripDTO model) {
    values.put("`name`",model.getName());
    values.put("`downloadPath`",model.getDownloadPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadDripDTO model) {
    // For id 7 this binds 1=7, 2=name and 3=downloadPath, matching the three placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(1,model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void updateAutoIncrement(DownloadDripDTO model, Number id) {
    // intValue narrows the row id to the model's int field.
    model.setId(id.intValue());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadDripDTO model) {
    // Missing or NULL columns yield 0 for id and null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
  }

  @Override
  public final DownloadDripDTO newInstance() {
    return new DownloadDripDTO();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadDripDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after rows are
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `DownloadDripDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadDripDTO` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DownloadDripDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DownloadDripDTO`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id is set to the same value it is matched on.
    return "UPDATE `DownloadDripDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }
}
