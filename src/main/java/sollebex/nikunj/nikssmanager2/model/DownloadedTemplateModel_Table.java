/*
 * Describes to the DBFlow ORM how DownloadedTemplateModel objects map onto the
 * `DownloadedTemplateModel` SQLite table, with seven columns keyed by `zipUrl`. The static
 * Property fields name those columns for queries. The bind methods copy model getters into
 * prepared-statement slots or ContentValues, and loadFromCursor copies a row back through the
 * model's setters. The SQL strings for create, insert, update and delete list columns in the same
 * order the bind methods use, so any change to one must be mirrored in the others.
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

/**
 * Each column is looked up by its bare name, and the key is the single `zipUrl` column.
 */
public final class DownloadedTemplateModel_Table extends ModelAdapter<DownloadedTemplateModel> {
  public static final Property<String> demoUrl = new Property<String>(DownloadedTemplateModel.class, "demoUrl");

  public static final Property<String> zipUrl = new Property<String>(DownloadedTemplateModel.class, "zipUrl");

  public static final Property<String> demoUrl_path = new Property<String>(DownloadedTemplateModel.class, "demoUrl_path");

  public static final Property<String> zipUrl_path = new Property<String>(DownloadedTemplateModel.class, "zipUrl_path");

  public static final Property<String> name = new Property<String>(DownloadedTemplateModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DownloadedTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<Integer>(DownloadedTemplateModel.class, "showReward");

  /**
   * Keep this order in step with the INSERT column list and the bind methods, since all of them
   * walk the columns demoUrl, zipUrl, demoUrl_path, zipUrl_path, name, lock, showReward.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,zipUrl,demoUrl_path,zipUrl_path,name,lock,showReward};

  public DownloadedTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedTemplateModel> getModelClass() {
    return DownloadedTemplateModel.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadedTemplateModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final DownloadedTemplateModel newInstance() {
    return new DownloadedTemplateModel();
  }

  @Override
  public final boolean exists(DownloadedTemplateModel model, DatabaseWrapper wrapper) {
    // Counts rows whose `zipUrl` equals the model's current zipUrl and reports whether any
    // matched; the other fields play no part.
    return SQLite.selectCountOf().from(DownloadedTemplateModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedTemplateModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only zipUrl is used, so exists, update and delete all locate a row by this one value.
    clause.and(zipUrl.eq(model.getZipUrl()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so both "lock" and "`lock`" reach the
    // `lock` case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`demoUrl`": {
        return demoUrl;
      }
      case "`zipUrl`": {
        return zipUrl;
      }
      case "`demoUrl_path`": {
        return demoUrl_path;
      }
      case "`zipUrl_path`": {
        return zipUrl_path;
      }
      case "`name`": {
        return name;
      }
      case "`lock`": {
        return lock;
      }
      case "`showReward`": {
        return showReward;
      }
      default: {
        // Any name that is not one of the seven columns, such as a column from another table, ends
        // here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadedTemplateModel model, int start) {
    // Slots are 1-based and shifted by start, so with start 0 demoUrl fills slot 1 and showReward
    // fills slot 7, matching the VALUES list in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getZipUrl());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getZipUrl_path());
    statement.bindStringOrNull(5 + start, model.getName());
    // The int getters are widened to long for bindLong; lock and showReward are never bound as
    // NULL.
    statement.bindLong(6 + start, model.getLock());
    statement.bindLong(7 + start, model.getShowReward());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedTemplateModel model) {
    // Keys carry backticks to match the quoted column names used everywhere else in this adapter.
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`zipUrl`", model.getZipUrl());
    values.put("`demoUrl_path`", model.getDemoUrl_path());
    values.put("`zipUrl_path`", model.getZipUrl_path());
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`showReward`", model.getShowReward());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DownloadedTemplateModel model) {
    // Slots 1 to 7 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getZipUrl());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getZipUrl_path());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.getLock());
    statement.bindLong(7, model.getShowReward());
    // Slot 8 is the WHERE `zipUrl`=? value, so the row updated is the one whose key equals the
    // model's current zipUrl.
    statement.bindStringOrNull(8, model.getZipUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadedTemplateModel model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getZipUrl());
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing once the table is there.
    return "CREATE TABLE IF NOT EXISTS `DownloadedTemplateModel`(`demoUrl` TEXT, `zipUrl` TEXT, `demoUrl_path` TEXT, `zipUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedTemplateModel model) {
    // Columns are read by name rather than position, and each getter falls back to a default when
    // the column is absent or NULL.
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setZipUrl_path(cursor.getStringOrDefault("zipUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    // lock and showReward come back as plain ints through the same default-on-missing lookup.
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values followed by the key in the WHERE clause.
    return "UPDATE `DownloadedTemplateModel` SET `demoUrl`=?,`zipUrl`=?,`demoUrl_path`=?,`zipUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders bound by bindToInsertStatement in the same order.
    return "INSERT INTO `DownloadedTemplateModel`(`demoUrl`,`zipUrl`,`demoUrl_path`,`zipUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key alone, with the value bound in bindToDeleteStatement.
    return "DELETE FROM `DownloadedTemplateModel` WHERE `zipUrl`=?";
  }
}
