/*
 * Maps DownloadBackgroumdDTO objects to the SQLite table of the same name for DBFlow. It names the
 * three columns, binds model fields into the SQL it supplies, and fills models back from cursors.
 * Normal inserts leave id out so SQLite's AUTOINCREMENT picks it, and updateAutoIncrement then
 * copies the new key into the model. Updates, deletes and exists() all match rows on id. The base
 * ModelAdapter drives these calls through the AutoIncrementModelSaver returned at the end.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.bg;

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

public final class DownloadBackgroumdDTO_Table extends ModelAdapter<DownloadBackgroumdDTO> {
  /**
   * Primary Key
   **/
  public static final Property<Integer> id = new Property<Integer>(DownloadBackgroumdDTO.class, "id");

  public static final Property<String> name = new Property<String>(DownloadBackgroumdDTO.class, "name");

  public static final Property<String> downloadPath = new Property<String>(DownloadBackgroumdDTO.class, "downloadPath");

  /**
   * Order matches the column order in the creation and compiled insert queries: id, name,
   * downloadPath.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,name,downloadPath};

  public DownloadBackgroumdDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadBackgroumdDTO> getModelClass() {
    return DownloadBackgroumdDTO.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadBackgroumdDTO`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`. Any name not in this table throws instead
    // of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`downloadPath`": {
        return downloadPath;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadBackgroumdDTO model, int start) {
    // Indices are offset from start so one binding serves two queries. The insert query uses start
    // 0, filling placeholders 1 and 2. bindToStatement uses start 1, filling placeholders 2 and 3
    // after id.
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getDownloadPath());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadBackgroumdDTO model) {
    // id is left out so SQLite assigns it; bindToContentValues adds it when the full row is
    // needed.
    values.put("`name`", model.getName());
    values.put("`downloadPath`", model.getDownloadPath());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadBackgroumdDTO model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadBackgroumdDTO model) {
    // Fills placeholder 1 of the compiled query with id, which shifts name and downloadPath to
    // placeholders 2 and 3.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DownloadBackgroumdDTO model) {
    // Placeholders 1 to 3 are the SET values and 4 is the WHERE id, so id is bound twice and the
    // row keeps its current key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDownloadPath());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadBackgroumdDTO model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(DownloadBackgroumdDTO model, Number id) {
    // Receives the row id produced by the insert; intValue drops anything beyond int range.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DownloadBackgroumdDTO model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final DownloadBackgroumdDTO newInstance() {
    return new DownloadBackgroumdDTO();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadBackgroumdDTO model) {
    // Reads each column by name, so the order of columns in the cursor does not matter.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
  }

  @Override
  public final boolean exists(DownloadBackgroumdDTO model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never inserted, so the count query is skipped and
    // false is returned.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadBackgroumdDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadBackgroumdDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows, so ids only grow.
    return "CREATE TABLE IF NOT EXISTS `DownloadBackgroumdDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Used for normal inserts: id is omitted so the database fills it in.
    return "INSERT INTO `DownloadBackgroumdDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Variant that writes an explicit id, bound by bindToStatement.
    return "INSERT INTO `DownloadBackgroumdDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadBackgroumdDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadBackgroumdDTO` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<DownloadBackgroumdDTO> createSingleModelSaver() {
    // This saver writes the generated id back into the model through updateAutoIncrement after an
    // insert.
    return new AutoIncrementModelSaver<>();
  }
}
