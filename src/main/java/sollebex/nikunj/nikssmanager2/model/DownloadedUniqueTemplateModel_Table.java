/*
 * Maps DownloadedUniqueTemplateModel onto its own `DownloadedUniqueTemplateModel` table for
 * DBFlow, with the same seven columns and the same `zipUrl` key as the DownloadedTemplateModel
 * table, but in a separate table. Static Property fields expose the columns for query building.
 * The bind methods push the model's getter values into statement slots or ContentValues, and
 * loadFromCursor pulls a row back through the setters. The column order in ALL_COLUMN_PROPERTIES,
 * the SQL strings and the bind methods all line up, so editing one column means editing each of
 * them.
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
 * Rows are identified by the `zipUrl` text column alone.
 */
public final class DownloadedUniqueTemplateModel_Table extends ModelAdapter<DownloadedUniqueTemplateModel> {
  public static final Property<String> demoUrl = new Property<String>(DownloadedUniqueTemplateModel.class, "demoUrl");

  public static final Property<String> zipUrl = new Property<String>(DownloadedUniqueTemplateModel.class, "zipUrl");

  public static final Property<String> demoUrl_path = new Property<String>(DownloadedUniqueTemplateModel.class, "demoUrl_path");

  public static final Property<String> zipUrl_path = new Property<String>(DownloadedUniqueTemplateModel.class, "zipUrl_path");

  public static final Property<String> name = new Property<String>(DownloadedUniqueTemplateModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DownloadedUniqueTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<Integer>(DownloadedUniqueTemplateModel.class, "showReward");

  /**
   * The order here is the order every statement and bind method below relies on.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,zipUrl,demoUrl_path,zipUrl_path,name,lock,showReward};

  public DownloadedUniqueTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedUniqueTemplateModel> getModelClass() {
    return DownloadedUniqueTemplateModel.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadedUniqueTemplateModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final DownloadedUniqueTemplateModel newInstance() {
    return new DownloadedUniqueTemplateModel();
  }

  @Override
  public final boolean exists(DownloadedUniqueTemplateModel model, DatabaseWrapper wrapper) {
    // Builds a SELECT COUNT filtered by the primary clause and returns true when at least one row
    // has this zipUrl.
    return SQLite.selectCountOf().from(DownloadedUniqueTemplateModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedUniqueTemplateModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause holds one equality on zipUrl, so two models with the same zipUrl count as the
    // same row.
    clause.and(zipUrl.eq(model.getZipUrl()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises to the backticked form so that callers may pass a name with or without quotes;
    // for example "zipUrl" becomes "`zipUrl`" and returns the zipUrl property.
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
        // Names that belong to no column of this table end here with an exception rather than a
        // null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadedUniqueTemplateModel model, int start) {
    // start offsets every slot, so with start 2 the slots run from 3 to 9 while keeping this
    // column order.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getZipUrl());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getZipUrl_path());
    statement.bindStringOrNull(5 + start, model.getName());
    // int values are bound through bindLong, so a zero lock is stored as 0 and not as NULL.
    statement.bindLong(6 + start, model.getLock());
    statement.bindLong(7 + start, model.getShowReward());
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      DownloadedUniqueTemplateModel model) {
    // Column keys include the backticks, matching getProperty and the SQL strings.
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
      DownloadedUniqueTemplateModel model) {
    // SET values take slots 1 to 7 in the table's column order.
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getZipUrl());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getZipUrl_path());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.getLock());
    statement.bindLong(7, model.getShowReward());
    // The WHERE key goes last in slot 8, so a model whose zipUrl changed updates the row under its
    // new value, not the old one.
    statement.bindStringOrNull(8, model.getZipUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadedUniqueTemplateModel model) {
    // The only placeholder of the DELETE statement is the key.
    statement.bindStringOrNull(1, model.getZipUrl());
  }

  @Override
  public final String getCreationQuery() {
    // Safe to run repeatedly because of IF NOT EXISTS; the primary key on `zipUrl` keeps one row
    // per zip URL.
    return "CREATE TABLE IF NOT EXISTS `DownloadedUniqueTemplateModel`(`demoUrl` TEXT, `zipUrl` TEXT, `demoUrl_path` TEXT, `zipUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedUniqueTemplateModel model) {
    // Each value is fetched by column name, with a default when the column is missing or NULL, so
    // the cursor's column order does not matter.
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setZipUrl_path(cursor.getStringOrDefault("zipUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    // showReward read this way replaces the model's initial 0.
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven SET placeholders plus one WHERE placeholder, eight in total.
    return "UPDATE `DownloadedUniqueTemplateModel` SET `demoUrl`=?,`zipUrl`=?,`demoUrl_path`=?,`zipUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders, one per column, filled by bindToInsertStatement.
    return "INSERT INTO `DownloadedUniqueTemplateModel`(`demoUrl`,`zipUrl`,`demoUrl_path`,`zipUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Rows are removed by zipUrl alone.
    return "DELETE FROM `DownloadedUniqueTemplateModel` WHERE `zipUrl`=?";
  }
}
