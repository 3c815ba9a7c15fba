/*
 * Stores TemplateDTO objects in a SQLite table named TemplateDTO, with `name` as the primary key,
 * by mapping each field to a column for DBFlow. It binds model fields to the prepared insert,
 * update and delete statements and fills models back from cursors. Each insert, save, update and
 * delete also carries the same operation over to the model's images list through the ImagesDTO
 * adapter. The parent row is always written first and the images second, and the returned result
 * reflects only the parent row.
 */
package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Each static Property names one column, and queries built elsewhere can refer to it, for example
 * name.eq(...) in the primary key clause below.
 */
public final class TemplateDTO_Table extends ModelAdapter<TemplateDTO> {

  public static final Property<Integer> lock = new Property<Integer>(TemplateDTO.class, "lock");

  public static final Property<String> demoUrl = new Property<String>(TemplateDTO.class, "demoUrl");

  public static final Property<String> zipUrl = new Property<String>(TemplateDTO.class, "zipUrl");

  public static final Property<String> categoryName = new Property<String>(TemplateDTO.class, "categoryName");

  public static final Property<String> name = new Property<String>(TemplateDTO.class, "name");

  public static final Property<Integer> showReward = new Property<Integer>(TemplateDTO.class, "showReward");

  public static final Property<Integer> totalImage = new Property<Integer>(TemplateDTO.class, "totalImage");

  /**
   * The order here is lock, demoUrl, zipUrl, categoryName, name, showReward, totalImage, which is
   * the same order used by the insert query and by the bind positions in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{lock, demoUrl, zipUrl, categoryName, name, showReward, totalImage};

  public TemplateDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<TemplateDTO> getModelClass() {
    return TemplateDTO.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "name" and "`name`" both reach the same
    // case, while an unknown column falls through to the exception.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`lock`":
        return lock;
      case "`demoUrl`":
        return demoUrl;
      case "`zipUrl`":
        return zipUrl;
      case "`categoryName`":
        return categoryName;
      case "`name`":
        // The class prefix is needed because the method parameter `name` hides the static field.
        return TemplateDTO_Table.name;
      case "`showReward`":
        return showReward;
      case "`totalImage`":
        return totalImage;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TemplateDTO model) {
    // The delete query has a single placeholder, `name`=?, so only the primary key is bound.
    databaseStatement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, TemplateDTO model,
      int start) {
    // Each position is start plus an offset, so a caller can shift every index, for example start
    // 0 puts lock at 1 and totalImage at 7; the int fields are bound with bindLong.
    databaseStatement.bindLong(start + 1, model.getLock());
    databaseStatement.bindStringOrNull(start + 2, model.getDemoUrl());
    databaseStatement.bindStringOrNull(start + 3, model.getZipUrl());
    databaseStatement.bindStringOrNull(start + 4, model.getCategoryName());
    databaseStatement.bindStringOrNull(start + 5, model.getName());
    databaseStatement.bindLong(start + 6, model.getShowReward());
    databaseStatement.bindLong(start + 7, model.getTotalImage());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TemplateDTO model) {
    values.put("`lock`", model.getLock());
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`zipUrl`", model.getZipUrl());
    values.put("`categoryName`", model.getCategoryName());
    values.put("`name`", model.getName());
    values.put("`showReward`", model.getShowReward());
    values.put("`totalImage`", model.getTotalImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TemplateDTO model) {
    databaseStatement.bindLong(1, model.getLock());
    databaseStatement.bindStringOrNull(2, model.getDemoUrl());
    databaseStatement.bindStringOrNull(3, model.getZipUrl());
    databaseStatement.bindStringOrNull(4, model.getCategoryName());
    databaseStatement.bindStringOrNull(5, model.getName());
    databaseStatement.bindLong(6, model.getShowReward());
    databaseStatement.bindLong(7, model.getTotalImage());
    // Position 8 is the WHERE `name`=? placeholder, and it takes the same value as the SET at
    // position 5, so the row that gets updated is the one matching the name the model holds now.
    databaseStatement.bindStringOrNull(8, model.getName());
  }

  @Override
  public final boolean exists(TemplateDTO model, DatabaseWrapper wrapper) {
    // Counts the rows that match this model's name, and hasData reports whether that count is
    // above zero.
    return SQLite.selectCountOf()
    .from(TemplateDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TemplateDTO model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TemplateDTO model) {
    // The OrDefault readers give 0 for ints and null for strings when a column is absent from the
    // cursor or holds SQL NULL.
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
    model.setTotalImage(cursor.getIntOrDefault("totalImage"));
    model.getImagesItemList();
  }

  @Override
  public final TemplateDTO newInstance() {
    return new TemplateDTO();
  }

  @Override
  public final boolean delete(TemplateDTO model) {
    // The parent row is deleted before its images, and successful reflects only that parent
    // delete; the images list is then set to null on the model itself.
    boolean successful = super.delete(model);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).deleteAll(model.getImagesItemList());
    }
    model.setImages(null);
    return successful;
  }

  @Override
  public final long insert(TemplateDTO model) {
    // The row id returned here comes from the TemplateDTO insert alone, so a failure while
    // inserting the images does not change it.
    long successful = super.insert(model);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).insertAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final boolean save(TemplateDTO model) {
    boolean successful = super.save(model);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).saveAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final boolean update(TemplateDTO model) {
    boolean successful = super.update(model);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).updateAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final long insert(TemplateDTO model, DatabaseWrapper wrapper) {
    // Unlike the overloads above, this one passes the wrapper to both the parent insert and the
    // image insert, so both run against the same database handle.
    long successful = super.insert(model, wrapper);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).insertAll(model.getImagesItemList(), wrapper);
    }
    return successful;
  }

  @Override
  public final boolean save(TemplateDTO model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).saveAll(model.getImagesItemList(), wrapper);
    }
    return successful;
  }

  @Override
  public final boolean update(TemplateDTO model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).updateAll(model.getImagesItemList(), wrapper);
    }
    return successful;
  }

  @Override
  public final boolean delete(TemplateDTO model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model, wrapper);
    if (model.getImagesItemList() != null) {
    FlowManager.getModelAdapter(ImagesDTO.class).deleteAll(model.getImagesItemList(), wrapper);
    }
    model.setImages(null);
    return successful;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders fed by bindToInsertStatement; changing the column order here requires
    // changing the bind offsets too.
    return "INSERT INTO `TemplateDTO`(`lock`,`demoUrl`,`zipUrl`,`categoryName`,`name`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every startup, and PRIMARY KEY(`name`) is what
    // getPrimaryConditionClause, the delete query and the update WHERE rely on.
    return "CREATE TABLE IF NOT EXISTS `TemplateDTO`(`lock` INTEGER, `demoUrl` TEXT, `zipUrl` TEXT, `categoryName` TEXT, `name` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TemplateDTO` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`TemplateDTO`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TemplateDTO` SET `lock`=?,`demoUrl`=?,`zipUrl`=?,`categoryName`=?,`name`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
  }
}
