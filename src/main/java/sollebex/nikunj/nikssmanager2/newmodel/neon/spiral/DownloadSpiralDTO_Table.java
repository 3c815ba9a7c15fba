/*
 * Maps DownloadSpiralDTO to the DBFlow table `DownloadSpiralDTO`, whose integer id is assigned by
 * SQLite on insert. There are two insert forms: one without id, which lets SQLite choose the key,
 * and a compiled one with id first. Both share bindToInsertStatement through its start offset.
 * After an insert, AutoIncrementModelSaver passes the new key to updateAutoIncrement, which is how
 * the model learns its id.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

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

public final class DownloadSpiralDTO_Table extends ModelAdapter<DownloadSpiralDTO> {
  public static final Property<Integer> id = new Property<Integer>(DownloadSpiralDTO.class, "id");

  public static final Property<String> name = new Property<String>(DownloadSpiralDTO.class, "name");

  public static final Property<String> downloadThumbPath = new Property<String>(DownloadSpiralDTO.class, "downloadThumbPath");

  public static final Property<String> downloadFrontPath = new Property<String>(DownloadSpiralDTO.class, "downloadFrontPath");

  public static final Property<String> downloadBackPath = new Property<String>(DownloadSpiralDTO.class, "downloadBackPath");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,downloadThumbPath,downloadFrontPath,downloadBackPath};

  public DownloadSpiralDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT means SQLite never reuses ids of deleted rows for new rows.
    return "CREATE TABLE IF NOT EXISTS `DownloadSpiralDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadThumbPath` TEXT, `downloadFrontPath` TEXT, `downloadBackPath` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns the next key.
    return "INSERT INTO `DownloadSpiralDTO`(`name`,`downloadThumbPath`,`downloadFrontPath`,`downloadBackPath`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as the first parameter, which bindToStatement fills before shifting the other
    // columns by one.
    return "INSERT INTO `DownloadSpiralDTO`(`id`,`name`,`downloadThumbPath`,`downloadFrontPath`,`downloadBackPath`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadSpiralDTO` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadSpiralDTO` SET `id`=?,`name`=?,`downloadThumbPath`=?,`downloadFrontPath`=?,`downloadBackPath`=? WHERE `id`=?";
  }

  @Override
  public final boolean exists(DownloadSpiralDTO model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without a query, so unsaved models are always
    // treated as new.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadSpiralDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadSpiralDTO model,
      int start) {
    // With start 0 this fills parameters 1 to 4 of the id-less insert; bindToStatement passes 1,
    // so the same values land at 2 to 5 after the id.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getDownloadThumbPath());
    statement.bindStringOrNull(3 + start, model.getDownloadFrontPath());
    statement.bindStringOrNull(4 + start, model.getDownloadBackPath());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadSpiralDTO model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDownloadThumbPath());
    statement.bindStringOrNull(4, model.getDownloadFrontPath());
    statement.bindStringOrNull(5, model.getDownloadBackPath());
    // The WHERE id is the model's current id, the same value just written to the id column.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadSpiralDTO model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadSpiralDTO model) {
    // Adds id and then reuses the insert values, so this map holds all five columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadSpiralDTO model) {
    values.put("`name`", model.getName());
    values.put("`downloadThumbPath`", model.getDownloadThumbPath());
    values.put("`downloadFrontPath`", model.getDownloadFrontPath());
    values.put("`downloadBackPath`", model.getDownloadBackPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadSpiralDTO model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadSpiralDTO model) {
    // The OrDefault getters return a default when a column is absent or null, so a missing id
    // reads as 0.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadThumbPath(cursor.getStringOrDefault("downloadThumbPath"));
    model.setDownloadFrontPath(cursor.getStringOrDefault("downloadFrontPath"));
    model.setDownloadBackPath(cursor.getStringOrDefault("downloadBackPath"));
  }

  @Override
  public final Class<DownloadSpiralDTO> getModelClass() {
    return DownloadSpiralDTO.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadSpiralDTO`";
  }

  @Override
  public final DownloadSpiralDTO newInstance() {
    return new DownloadSpiralDTO();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted before matching, so "id" and "`id`" both resolve; an unknown column throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`downloadThumbPath`": {
        return downloadThumbPath;
      }
      case "`downloadFrontPath`": {
        return downloadFrontPath;
      }
      case "`downloadBackPath`": {
        return downloadBackPath;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
              + " the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DownloadSpiralDTO model, Number id) {
    // The row id is narrowed with intValue, so a key beyond the int range would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DownloadSpiralDTO model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<DownloadSpiralDTO> createSingleModelSaver() {
    // Uses the saver that calls updateAutoIncrement after insert, so the model takes on its new
    // id.
    return new AutoIncrementModelSaver<DownloadSpiralDTO>();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadSpiralDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition matches rows by id only.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
