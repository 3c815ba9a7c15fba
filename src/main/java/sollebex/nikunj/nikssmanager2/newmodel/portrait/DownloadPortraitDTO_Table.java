/*
 * Maps DownloadPortraitDTO to an SQLite table whose id column is assigned by SQLite's
 * autoincrement. There are two insert forms. getInsertStatementQuery leaves id out and is filled
 * by bindToInsertStatement. getCompiledStatementQuery includes id and is filled by
 * bindToStatement, which binds the id first and then reuses bindToInsertStatement shifted by one
 * place. After an insert without id, updateAutoIncrement writes the generated row id back into the
 * model, so exists, update and delete can then match the row by that id.
 */
package sollebex.nikunj.nikssmanager2.newmodel.portrait;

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

public final class DownloadPortraitDTO_Table extends ModelAdapter<DownloadPortraitDTO> {
  /**
   * Key column; exists treats a value of 0 or below as a model that was never stored.
   */
  public static final Property<Integer> id = new Property<>(DownloadPortraitDTO.class,"id");

  public static final Property<String> name = new Property<>(DownloadPortraitDTO.class,"name");

  public static final Property<String> downloadPath = new Property<>(DownloadPortraitDTO.class,"downloadPath");

  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, downloadPath,};

  public DownloadPortraitDTO_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      DownloadPortraitDTO model, int i) {
    // With i = 0, name and path fill ? 1 and 2 of the insert query that omits id. bindToStatement
    // passes i = 1, so they land on positions 2 and 3 after the id.
    databaseStatement.bindStringOrNull(1 + i, model.getName());
    databaseStatement.bindStringOrNull(2 + i, model.getDownloadPath());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadPortraitDTO model) {
    // Full column set: id first, then the same values that an insert without id uses.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DownloadPortraitDTO model) {
    contentValues.put("`name`", model.getName());
    contentValues.put("`downloadPath`", model.getDownloadPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, DownloadPortraitDTO model
      ) {
    // The id takes position 1, matching the three-column compiled query.
    databaseStatement.bindLong(1 , model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      DownloadPortraitDTO model) {
    // Positions 1 to 3 are SET values and position 4 is the WHERE id. Both ids come from the same
    // getter, so the key stays fixed.
    databaseStatement.bindLong(1 , model.getId());
    databaseStatement.bindStringOrNull(2 , model.getName());
    databaseStatement.bindStringOrNull(3 , model.getDownloadPath());
    databaseStatement.bindLong(4 , model.getId());
  }

  @Override
  public final void updateAutoIncrement(DownloadPortraitDTO model, Number id) {
    // intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would be stored as
    // a different, possibly negative, int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DownloadPortraitDTO model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted name of the column that receives the generated key.
    return "id";
  }

  @Override
  public final boolean exists(DownloadPortraitDTO model, DatabaseWrapper wrapper) {
    // Short-circuits for ids of 0 or below, so an unsaved model gives false without running the
    // count query. For example, id 0 returns false at once, while id 5 queries for id = 5.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadPortraitDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadPortraitDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Class<DownloadPortraitDTO> getModelClass() {
    return DownloadPortraitDTO.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadPortraitDTO`";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadPortraitDTO model) {
    // Each getter falls back to a default when its column is missing or null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
  }

  @Override
  public final ModelSaver<DownloadPortraitDTO> createSingleModelSaver() {
    // Replaces the default saver with the library's saver for auto-increment keys.
    return new AutoIncrementModelSaver<DownloadPortraitDTO>();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when missing, so id and `id` both match; unknown names throw.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified because the parameter called name hides the static column field.
        return DownloadPortraitDTO_Table.name;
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
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after rows are
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `DownloadPortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      DownloadPortraitDTO model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Used when the model has no id yet; SQLite fills the id column itself.
    return "INSERT INTO `DownloadPortraitDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Used when the model already carries an id, bound at position 1.
    return "INSERT INTO `DownloadPortraitDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadPortraitDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadPortraitDTO` WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final DownloadPortraitDTO newInstance() {
    return new DownloadPortraitDTO();
  }
}
