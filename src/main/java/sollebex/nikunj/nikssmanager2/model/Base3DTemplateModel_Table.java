/*
 * Maps Base3DTemplateModel objects to and from the SQLite table `Base3DTemplateModel` for DBFlow.
 * The static Property objects name the seven columns for queries. The bind methods copy getter
 * values into numbered statement parameters in the same column order the SQL strings list, and
 * loadFromCursor copies a row back through the setters. Every update, delete and existence check
 * selects the row by zipUrl, the table's only primary key column, and download_id has no column
 * here, so it is neither written nor read.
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
 * DBFlow model adapter for {@link Base3DTemplateModel}.
 */
public final class Base3DTemplateModel_Table extends ModelAdapter<Base3DTemplateModel> {
  /**
   * Each Property names one column for DBFlow query building, such as
   * Base3DTemplateModel_Table.zipUrl.eq(url) in a where clause.
   */
  public static final Property<String> demoUrl = new Property<>(Base3DTemplateModel.class, "demoUrl");

  public static final Property<String> demoUrl_url = new Property<>(Base3DTemplateModel.class, "demoUrl_url");

  public static final Property<String> zipUrl = new Property<>(Base3DTemplateModel.class, "zipUrl");

  public static final Property<String> name = new Property<>(Base3DTemplateModel.class, "name");

  public static final Property<String> CategoryName = new Property<>(Base3DTemplateModel.class, "CategoryName");

  public static final Property<Integer> lock = new Property<>(Base3DTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<>(Base3DTemplateModel.class, "showReward");

  /**
   * Lists the columns in the same order as the INSERT statement's placeholders and the CREATE
   * TABLE definition.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl, demoUrl_url, zipUrl, name, CategoryName, lock, showReward};

  public Base3DTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Base3DTemplateModel> getModelClass() {
    return Base3DTemplateModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names are wrapped in backquotes when not already quoted, so both "lock" and "`lock`"
    // reach the `lock` case; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`demoUrl`": {
        return demoUrl;
      }
      case "`demoUrl_url`": {
        return demoUrl_url;
      }
      case "`zipUrl`": {
        return zipUrl;
      }
      case "`name`": {
        return name;
      }
      case "`CategoryName`": {
        return CategoryName;
      }
      case "`lock`": {
        return lock;
      }
      case "`showReward`": {
        return showReward;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`Base3DTemplateModel`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      Base3DTemplateModel base3DTemplateModel, int start) {
    // Parameter positions are 1-based and shifted by start, so with start 0 the values fill
    // placeholders 1 to 7 of getCompiledStatementQuery, and with start 7 they fill 8 to 14; null
    // strings are bound as SQL NULL.
    databaseStatement.bindStringOrNull(1 + start, base3DTemplateModel.getDemoUrl());
    databaseStatement.bindStringOrNull(2 + start, base3DTemplateModel.getDemoUrl_url());
    databaseStatement.bindStringOrNull(3 + start, base3DTemplateModel.getZipUrl());
    databaseStatement.bindStringOrNull(4 + start, base3DTemplateModel.getName());
    databaseStatement.bindStringOrNull(5 + start, base3DTemplateModel.getCategoryName());
    // The int values lock and showReward are bound as longs for their INTEGER columns.
    databaseStatement.bindLong(6 + start, base3DTemplateModel.getLock());
    databaseStatement.bindLong(7 + start, base3DTemplateModel.getShowReward());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Base3DTemplateModel base3DTemplateModel) {
    // Fills ContentValues keyed by the backquoted column names, one entry per column in the table
    // definition.
    values.put("`demoUrl`", base3DTemplateModel.getDemoUrl());
    values.put("`demoUrl_url`", base3DTemplateModel.getDemoUrl_url());
    values.put("`zipUrl`", base3DTemplateModel.getZipUrl());
    values.put("`name`", base3DTemplateModel.getName());
    values.put("`CategoryName`", base3DTemplateModel.getCategoryName());
    values.put("`lock`", base3DTemplateModel.getLock());
    values.put("`showReward`", base3DTemplateModel.getShowReward());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      Base3DTemplateModel base3DTemplateModel) {
    // Positions 1 to 7 match the SET list of getUpdateStatementQuery in order.
    databaseStatement.bindStringOrNull(1, base3DTemplateModel.getDemoUrl());
    databaseStatement.bindStringOrNull(2, base3DTemplateModel.getDemoUrl_url());
    databaseStatement.bindStringOrNull(3, base3DTemplateModel.getZipUrl());
    databaseStatement.bindStringOrNull(4, base3DTemplateModel.getName());
    databaseStatement.bindStringOrNull(5, base3DTemplateModel.getCategoryName());
    databaseStatement.bindLong(6, base3DTemplateModel.getLock());
    databaseStatement.bindLong(7, base3DTemplateModel.getShowReward());
    // Position 8 is the WHERE `zipUrl`=? placeholder and takes the model's current zipUrl, which
    // is also written into the SET list, so an update only touches the row whose key equals that
    // value. Changing zipUrl on a loaded model makes the update look for a row under the new key.
    databaseStatement.bindStringOrNull(8, base3DTemplateModel.getZipUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      Base3DTemplateModel base3DTemplateModel) {
    // Binds the only placeholder of getDeleteStatementQuery, so deletion matches on zipUrl alone.
    databaseStatement.bindStringOrNull(1, base3DTemplateModel.getZipUrl());
  }

  @Override
  public final boolean exists(Base3DTemplateModel base3DTemplateModel,
      DatabaseWrapper databaseWrapper) {
    // Counts rows whose zipUrl equals the model's and returns true when the count is above zero.
    return SQLite.selectCountOf()
    .from(Base3DTemplateModel.class).where(getPrimaryConditionClause(base3DTemplateModel)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Base3DTemplateModel base3DTemplateModel) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only zipUrl goes into the clause, matching PRIMARY KEY(`zipUrl`) in getCreationQuery.
    clause.and(zipUrl.eq(base3DTemplateModel.getZipUrl()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Base3DTemplateModel base3DTemplateModel) {
    // Reads columns by name, so their order in the cursor does not matter; a missing or NULL text
    // column yields null and a missing or NULL integer column yields 0.
    base3DTemplateModel.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    base3DTemplateModel.setDemoUrl_url(cursor.getStringOrDefault("demoUrl_url"));
    base3DTemplateModel.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    base3DTemplateModel.setName(cursor.getStringOrDefault("name"));
    base3DTemplateModel.setCategoryName(cursor.getStringOrDefault("CategoryName"));
    base3DTemplateModel.setLock(cursor.getIntOrDefault("lock"));
    base3DTemplateModel.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final Base3DTemplateModel newInstance() {
    return new Base3DTemplateModel();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table; no column is
    // declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `Base3DTemplateModel`(`demoUrl` TEXT, `demoUrl_url` TEXT, `zipUrl` TEXT, `name` TEXT, `CategoryName` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Base3DTemplateModel`(`demoUrl`,`demoUrl_url`,`zipUrl`,`name`,`CategoryName`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Base3DTemplateModel` SET `demoUrl`=?,`demoUrl_url`=?,`zipUrl`=?,`name`=?,`CategoryName`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Base3DTemplateModel` WHERE `zipUrl`=?";
  }
}
