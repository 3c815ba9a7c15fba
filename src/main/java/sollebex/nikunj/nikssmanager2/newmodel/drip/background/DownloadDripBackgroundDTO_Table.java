/*
 * Maps DownloadDripBackgroundDTO to a SQLite table for DBFlow. It supplies the SQL text for
 * create, insert, update and delete, binds model fields to the statement placeholders in column
 * order, and fills a model back from a cursor. The id column is auto-incremented, so inserts leave
 * it out and AutoIncrementModelSaver writes the new row id back through updateAutoIncrement. Every
 * lookup, update and delete keys on id alone.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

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

public final class DownloadDripBackgroundDTO_Table extends ModelAdapter<DownloadDripBackgroundDTO> {

  public static final Property<Integer> id = new Property<Integer>(DownloadDripBackgroundDTO.class, "id");

  public static final Property<String> name = new Property<String>(DownloadDripBackgroundDTO.class, "name");

  public static final Property<String> downloadPath = new Property<String>(DownloadDripBackgroundDTO.class, "downloadPath");

  /**
   * The order matches the table's column order: id, name, downloadPath.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,downloadPath};

  public DownloadDripBackgroundDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadDripBackgroundDTO> getModelClass() {
    return DownloadDripBackgroundDTO.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadDripBackgroundDTO`";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DownloadDripBackgroundDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; bindToInsertStatement fills only these two placeholders.
    return "INSERT INTO `DownloadDripBackgroundDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id and is used with bindToStatement, which binds id at 1 and then the rest from
    // offset 1.
    return "INSERT INTO `DownloadDripBackgroundDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id is bound twice, at 1 and 4, so an update rewrites id with its own value and cannot change
    // a row's key.
    return "UPDATE `DownloadDripBackgroundDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadDripBackgroundDTO` WHERE `id`=?";
  }

  @Override
  public final void updateAutoIncrement(DownloadDripBackgroundDTO model, Number id) {
    // Called after an auto-increment insert; the Number is narrowed to int, so a row id above
    // Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(DownloadDripBackgroundDTO model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<DownloadDripBackgroundDTO> createSingleModelSaver() {
    return new AutoIncrementModelSaver<DownloadDripBackgroundDTO>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadDripBackgroundDTO model, int start) {
    // Placeholders are start+1 and start+2, so with start 0 they fill the two-column insert, and
    // with start 1 they follow id at position 1 in the compiled insert.
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getDownloadPath());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadDripBackgroundDTO model) {
    // Column keys carry backticks to match the quoted names used in the SQL text.
    contentValues.put("`id`", model.getId());
    this.bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadDripBackgroundDTO model) {
    statement.bindLong(1, model.getId());
    this.bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadDripBackgroundDTO model) {
    values.put("`name`", model.getName());
    values.put("`downloadPath`", model.getDownloadPath());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadDripBackgroundDTO model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDownloadPath());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadDripBackgroundDTO model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(DownloadDripBackgroundDTO model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved and skips the count query; for example, a fresh
    // model with id 0 returns false without touching the database.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadDripBackgroundDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadDripBackgroundDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both name and `name` match the case labels; any other column name throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return DownloadDripBackgroundDTO_Table.name;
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
  public final void loadFromCursor(FlowCursor cursor, DownloadDripBackgroundDTO model) {
    // Columns are read by name, so cursor column order does not matter; missing or null values
    // take the cursor defaults, 0 for id and null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
  }

  @Override
  public final DownloadDripBackgroundDTO newInstance() {
    return new DownloadDripBackgroundDTO();
  }
}
