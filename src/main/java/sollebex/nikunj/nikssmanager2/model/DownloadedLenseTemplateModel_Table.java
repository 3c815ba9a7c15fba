/*
 * Persists DownloadedLenseTemplateModel in the SQLite table `DownloadedLenseTemplateModel` through
 * DBFlow. The Property constants give typed column references. The bind methods push the model's
 * getter values into positional statement slots or ContentValues, and loadFromCursor pulls a row
 * back through the setters into a fresh instance from newInstance. The table is keyed on zipUrl,
 * so update, delete and exists find a row only by that value. Because binding is positional, the
 * column order shared by the SQL strings, ALL_COLUMN_PROPERTIES and the bind calls must be kept
 * identical.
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

public final class DownloadedLenseTemplateModel_Table extends ModelAdapter<DownloadedLenseTemplateModel> {
  /**
   * Primary Key
   */
  public static final Property<String> zipUrl = new Property<String>(DownloadedLenseTemplateModel.class, "zipUrl");

  public static final Property<String> demoUrl = new Property<String>(DownloadedLenseTemplateModel.class, "demoUrl");

  public static final Property<String> demoUrl_path = new Property<String>(DownloadedLenseTemplateModel.class, "demoUrl_path");

  public static final Property<String> zipUrl_path = new Property<String>(DownloadedLenseTemplateModel.class, "zipUrl_path");

  public static final Property<String> name = new Property<String>(DownloadedLenseTemplateModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DownloadedLenseTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<Integer>(DownloadedLenseTemplateModel.class, "showReward");

  /**
   * Lists the columns in table order, with demoUrl before zipUrl, which is the order the insert
   * and update slots expect.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl, zipUrl, demoUrl_path, zipUrl_path, name, lock, showReward};

  public DownloadedLenseTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<DownloadedLenseTemplateModel> getModelClass() {
    return DownloadedLenseTemplateModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name gets backticks from quoteIfNeeded, so quoted and unquoted names both match.
    // Names outside these seven, or in another letter case, reach the default branch and throw.
    String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`zipUrl`":
        return zipUrl;
      case "`demoUrl`":
        return demoUrl;
      case "`demoUrl_path`":
        return demoUrl_path;
      case "`zipUrl_path`":
        return zipUrl_path;
      case "`name`":
        return name;
      case "`lock`":
        return lock;
      case "`showReward`":
        return showReward;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`DownloadedLenseTemplateModel`";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DownloadedLenseTemplateModel model) {
    // Slots 1 to 7 follow the SET list of getUpdateStatementQuery. Null strings are bound as SQL
    // NULL.
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getZipUrl());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getZipUrl_path());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.getLock());
    statement.bindLong(7, model.getShowReward());
    // The eighth slot is the WHERE key, so the model's current zipUrl decides which stored row is
    // overwritten.
    statement.bindStringOrNull(8, model.getZipUrl());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadedLenseTemplateModel model, int start) {
    // Each slot is offset by start: start 0 fills slots 1 to 7, matching the seven placeholders of
    // getCompiledStatementQuery, and start 3 would fill slots 4 to 10.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getZipUrl());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getZipUrl_path());
    statement.bindStringOrNull(5 + start, model.getName());
    // The int fields lock and showReward are widened to long for bindLong.
    statement.bindLong(6 + start, model.getLock());
    statement.bindLong(7 + start, model.getShowReward());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadedLenseTemplateModel model) {
    // Only the key is bound, for the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getZipUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedLenseTemplateModel model) {
    // The keys use the same backtick-quoted column names as the SQL, and all seven columns are
    // included, the key among them.
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`zipUrl`", model.getZipUrl());
    values.put("`demoUrl_path`", model.getDemoUrl_path());
    values.put("`zipUrl_path`", model.getZipUrl_path());
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`showReward`", model.getShowReward());
  }

  @Override
  public final boolean exists(DownloadedLenseTemplateModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the key clause from getPrimaryConditionClause, so existence is judged
    // by zipUrl alone.
    return SQLite.selectCountOf()
    .from(DownloadedLenseTemplateModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedLenseTemplateModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(zipUrl.eq(model.getZipUrl()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Repeat calls do nothing because of IF NOT EXISTS. Two rows can never share a zipUrl, so
    // inserting a duplicate key fails the constraint.
    return "CREATE TABLE IF NOT EXISTS `DownloadedLenseTemplateModel`(`demoUrl` TEXT, `zipUrl` TEXT, `demoUrl_path` TEXT, `zipUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedLenseTemplateModel model) {
    // Columns are looked up by unquoted name. An absent or NULL column falls back to the cursor's
    // default.
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setZipUrl_path(cursor.getStringOrDefault("zipUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final DownloadedLenseTemplateModel newInstance() {
    return new DownloadedLenseTemplateModel();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET order and the trailing key placeholder must match the eight slots bound in
    // bindToUpdateStatement.
    return "UPDATE `DownloadedLenseTemplateModel` SET `demoUrl`=?,`zipUrl`=?,`demoUrl_path`=?,`zipUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here is the one bindToInsertStatement fills, slot by slot.
    return "INSERT INTO `DownloadedLenseTemplateModel`(`demoUrl`,`zipUrl`,`demoUrl_path`,`zipUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedLenseTemplateModel` WHERE `zipUrl`=?";
  }
}
