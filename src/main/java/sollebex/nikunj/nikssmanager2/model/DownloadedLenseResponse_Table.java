/*
 * Reads and writes DownloadedLenseResponse rows for DBFlow, with three text columns thumb, src and
 * src_path, keyed by src. The bind methods fill the fixed statement strings below by position,
 * exists and getPrimaryConditionClause look a row up by src, and loadFromCursor copies a result
 * row into an instance from newInstance. The key sits in the middle column, so the update
 * statement binds src twice at different indices, and the order in ALL_COLUMN_PROPERTIES, the
 * insert list and the bind indices has to be kept in step.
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
 * Maps DownloadedLenseResponse objects to the `DownloadedLenseResponse` table, keyed by `src`.
 */
public final class DownloadedLenseResponse_Table extends ModelAdapter<DownloadedLenseResponse> {
  public static final Property<String> thumb = new Property<>(DownloadedLenseResponse.class, "thumb");

  /**
   * Primary Key
   */
  public static final Property<String> src = new Property<>(DownloadedLenseResponse.class, "src");

  public static final Property<String> src_path = new Property<>(DownloadedLenseResponse.class, "src_path");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{thumb,src,src_path};

  public DownloadedLenseResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<DownloadedLenseResponse> getModelClass() {
    return DownloadedLenseResponse.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted before matching, so "src" and "`src`" both return the src property;
    // unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`thumb`":{
        return thumb;
      }
      case "`src`":{
        return src;
      }
      case "`src_path`":{
        return src_path;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      DownloadedLenseResponse model) {
    // src is the only delete parameter; a null src binds NULL and matches no row.
    databaseStatement.bindStringOrNull(1, model.src);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      DownloadedLenseResponse model, int start) {
    // src is bound second here because it is the second insert column, even though it is the key;
    // with start 0 thumb, src and src_path go to ?1, ?2 and ?3.
    databaseStatement.bindStringOrNull(1 + start, model.thumb);
    databaseStatement.bindStringOrNull(2 + start, model.src);
    databaseStatement.bindStringOrNull(3 + start, model.src_path);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedLenseResponse model) {
    values.put("`thumb`", model.thumb);
    values.put("`src`", model.src);
    values.put("`src_path`", model.src_path);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      DownloadedLenseResponse model) {
    // Index 2 sets src and index 4 feeds the WHERE, both from the same field, so the row is found
    // by its src and keeps it; a changed download path only updates src_path.
    databaseStatement.bindStringOrNull(1, model.thumb);
    databaseStatement.bindStringOrNull(2, model.src);
    databaseStatement.bindStringOrNull(3, model.src_path);
    databaseStatement.bindStringOrNull(4, model.src);
  }

  @Override
  public final boolean exists(DownloadedLenseResponse model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DownloadedLenseResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedLenseResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause uses src, not src_path, so two entries with the same src share one row.
    clause.and(src.eq(model.src));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedLenseResponse model) {
    // Missing or NULL columns leave the corresponding field null.
    model.thumb = cursor.getStringOrDefault("thumb");
    model.src = cursor.getStringOrDefault("src");
    model.src_path = cursor.getStringOrDefault("src_path");
  }

  @Override
  public final DownloadedLenseResponse newInstance() {
    return new DownloadedLenseResponse();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadedLenseResponse`(`thumb`,`src`,`src_path`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`src`) makes the remote source unique across rows, not the local file path.
    return "CREATE TABLE IF NOT EXISTS `DownloadedLenseResponse`(`thumb` TEXT, `src` TEXT, `src_path` TEXT, PRIMARY KEY(`src`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedLenseResponse` WHERE `src`=?";
  }

  @Override
  public final String getTableName() {
    return "`DownloadedLenseResponse`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadedLenseResponse` SET `thumb`=?,`src`=?,`src_path`=? WHERE `src`=?";
  }
}
