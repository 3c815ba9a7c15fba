/*
 * Maps Downloaded3DTemplateModel to the SQLite table `Downloaded3DTemplateModel` for DBFlow. The
 * static Property fields name the seven columns for typed queries. The bind methods copy a model's
 * getters into numbered statement slots or ContentValues, and loadFromCursor copies a row back
 * through the setters into an object from newInstance. zipUrl is the primary key, so update,
 * delete, exists and getPrimaryConditionClause all find the row by it. Statements bind by
 * position, so the column order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind slots must
 * stay in step.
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

public final class Downloaded3DTemplateModel_Table extends ModelAdapter<Downloaded3DTemplateModel> {
  /**
   * Primary Key
   */
  public static final Property<String> zipUrl = new Property<String>(Downloaded3DTemplateModel.class, "zipUrl");

  public static final Property<String> demoUrl = new Property<String>(Downloaded3DTemplateModel.class, "demoUrl");

  public static final Property<String> demoUrl_path = new Property<String>(Downloaded3DTemplateModel.class, "demoUrl_path");

  public static final Property<String> zipUrl_path = new Property<String>(Downloaded3DTemplateModel.class, "zipUrl_path");

  public static final Property<String> name = new Property<String>(Downloaded3DTemplateModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(Downloaded3DTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<Integer>(Downloaded3DTemplateModel.class, "showReward");

  /**
   * Uses the table's column order, with demoUrl first and zipUrl second, even though zipUrl is
   * declared first as the key.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl, zipUrl, demoUrl_path, zipUrl_path, name, lock, showReward};

  public Downloaded3DTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Downloaded3DTemplateModel> getModelClass() {
    return Downloaded3DTemplateModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "lock" and "`lock`" return the same
    // Property. The switch is case-sensitive, so any other spelling or letter case throws.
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
    return "`Downloaded3DTemplateModel`";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      Downloaded3DTemplateModel model) {
    // Slots 1 to 7 fill the SET list of getUpdateStatementQuery in order. bindStringOrNull binds
    // SQL NULL when a getter returns null.
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getZipUrl());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getZipUrl_path());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.getLock());
    statement.bindLong(7, model.getShowReward());
    // Slot 8 fills the WHERE placeholder, so the row updated is the one whose zipUrl equals the
    // model's current zipUrl value.
    statement.bindStringOrNull(8, model.getZipUrl());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Downloaded3DTemplateModel model, int start) {
    // Every slot is shifted by start: with start 0 the values fill slots 1 to 7, matching the
    // seven placeholders of getCompiledStatementQuery, and with start 7 they fill slots 8 to 14.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getZipUrl());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getZipUrl_path());
    statement.bindStringOrNull(5 + start, model.getName());
    // lock and showReward are int values widened to long for bindLong.
    statement.bindLong(6 + start, model.getLock());
    statement.bindLong(7 + start, model.getShowReward());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      Downloaded3DTemplateModel model) {
    // Binds only the key, filling the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getZipUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Downloaded3DTemplateModel model) {
    // The keys carry the same backticks as the column names in the SQL. All seven columns are
    // written, including the key.
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`zipUrl`", model.getZipUrl());
    values.put("`demoUrl_path`", model.getDemoUrl_path());
    values.put("`zipUrl_path`", model.getZipUrl_path());
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`showReward`", model.getShowReward());
  }

  @Override
  public final boolean exists(Downloaded3DTemplateModel model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary key clause, so the result depends on zipUrl alone
    // and the other fields are ignored.
    return SQLite.selectCountOf()
    .from(Downloaded3DTemplateModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Downloaded3DTemplateModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(zipUrl.eq(model.getZipUrl()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS turns repeat calls into no-ops. The primary key on zipUrl makes a second
    // insert with the same zipUrl break the constraint.
    return "CREATE TABLE IF NOT EXISTS `Downloaded3DTemplateModel`(`demoUrl` TEXT, `zipUrl` TEXT, `demoUrl_path` TEXT, `zipUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Downloaded3DTemplateModel model) {
    // Reads each column by its unquoted name. A missing or NULL column gives the cursor's default
    // instead of a stored value.
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setZipUrl_path(cursor.getStringOrDefault("zipUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final Downloaded3DTemplateModel newInstance() {
    return new Downloaded3DTemplateModel();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The column list and order must match the slots of bindToUpdateStatement, with the key value
    // bound again as the eighth value.
    return "UPDATE `Downloaded3DTemplateModel` SET `demoUrl`=?,`zipUrl`=?,`demoUrl_path`=?,`zipUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders in the same order as bindToInsertStatement and ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `Downloaded3DTemplateModel`(`demoUrl`,`zipUrl`,`demoUrl_path`,`zipUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Downloaded3DTemplateModel` WHERE `zipUrl`=?";
  }
}
