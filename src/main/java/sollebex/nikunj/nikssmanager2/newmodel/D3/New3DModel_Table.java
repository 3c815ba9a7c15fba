/*
 * Maps New3DModel objects to and from the SQLite table New3DModel for DBFlow, keyed by the text
 * column name. The binding methods copy the seven model fields into prepared statements or
 * ContentValues in one fixed column order, and loadFromCursor copies a row back into a model. The
 * single-row insert, save, update and delete overrides first act on the model's own row through
 * the superclass. They then apply the same action to the model's D3ImagesItem list, when that list
 * is non-null, through the D3ImagesItem adapter.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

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

public final class New3DModel_Table extends ModelAdapter<New3DModel> {
  public static final Property<String> name = new Property<String>(New3DModel.class, "name");

  public static final Property<String> demourl = new Property<String>(New3DModel.class, "demourl");

  public static final Property<Integer> lock = new Property<Integer>(New3DModel.class, "lock");

  public static final Property<String> categoryName = new Property<String>(New3DModel.class, "categoryName");

  public static final Property<String> bgurl = new Property<String>(New3DModel.class, "bgurl");

  public static final Property<Integer> showReward = new Property<Integer>(New3DModel.class, "showReward");

  public static final Property<Integer> totalImage = new Property<Integer>(New3DModel.class, "totalImage");

  /**
   * This order matches the column order of the insert, update and creation queries and of the
   * binding methods below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,demourl,lock,categoryName,bgurl,showReward,totalImage};

  public New3DModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<New3DModel> getModelClass() {
    return New3DModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "lock" and "`lock`" become "`lock`"
    // and return the lock property. Any other name, such as a column from another table, throws
    // IllegalArgumentException.
    String $name = QueryBuilder.quoteIfNeeded(columnName);
    switch ($name) {
      case "`name`":
       return name;
      case "`demourl`":
       return demourl;
      case "`lock`":
       return lock;
      case "`categoryName`":
       return categoryName;
      case "`bgurl`":
       return bgurl;
      case "`showReward`":
       return showReward;
      case "`totalImage`":
       return totalImage;
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, New3DModel model) {
    // Only the primary key is bound, filling the single placeholder of the delete query.
    statement.bindStringOrNull(1,model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, New3DModel model, int start) {
    // Positions are offset by start so the same binding can fill a statement whose first
    // placeholders hold other values. With start 0, name lands at 1 and totalImage at 7, matching
    // getCompiledStatementQuery. Int fields go through bindLong, and null strings are bound as SQL
    // NULL.
    statement.bindStringOrNull(1 + start,model.getName());
    statement.bindStringOrNull(2 + start,model.getDemourl());
    statement.bindLong(3 + start,model.getLock());
    statement.bindStringOrNull(4 + start,model.getCategoryName());
    statement.bindStringOrNull(5 + start,model.getBgurl());
    statement.bindLong(6 + start,model.getShowReward());
    statement.bindLong(7 + start,model.getTotalImage());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, New3DModel model) {
    values.put("`name`",model.getName());
    values.put("`demourl`",model.getDemourl());
    values.put("`lock`",model.getLock());
    values.put("`categoryName`",model.getCategoryName());
    values.put("`bgurl`",model.getBgurl());
    values.put("`showReward`",model.getShowReward());
    values.put("`totalImage`",model.getTotalImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, New3DModel model) {
    // Positions 1 to 7 fill the SET list and position 8 fills the WHERE clause with the same
    // current name. The row matched is therefore the one whose key equals the model's name now, so
    // after a model's name is changed, update targets the new name rather than the row the model
    // was loaded from.
    statement.bindStringOrNull(1,model.getName());
    statement.bindStringOrNull(2,model.getDemourl());
    statement.bindLong(3,model.getLock());
    statement.bindStringOrNull(4,model.getCategoryName());
    statement.bindStringOrNull(5,model.getBgurl());
    statement.bindLong(6,model.getShowReward());
    statement.bindLong(7,model.getTotalImage());
    statement.bindStringOrNull(8,model.getName());
  }

  @Override
  public final boolean exists(New3DModel model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's name as its key.
    return SQLite.selectCountOf()
    .from(New3DModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(New3DModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, New3DModel model) {
    // A missing or NULL column leaves a string field null and an int field 0, through the
    // OrDefault getters.
    model.setName(cursor.getStringOrDefault("name"));
    model.setDemourl(cursor.getStringOrDefault("demourl"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setBgurl(cursor.getStringOrDefault("bgurl"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
    model.setTotalImage(cursor.getIntOrDefault("totalImage"));
    model.getImagesItemList();
  }

  @Override
  public final New3DModel newInstance() {
    return new New3DModel();
  }

  @Override
  public final boolean delete(New3DModel model) {
    // The model's row is deleted before its images, and the returned flag reflects only that row,
    // not the image deletions.
    boolean deleted = super.delete(model);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).deleteAll(model.getImagesItemList());
    }
    // This runs whether or not the row was found, so the in-memory model loses its images even
    // when deleted is false.
    model.setImages(null);
    return deleted;
  }

  @Override
  public final long insert(New3DModel model) {
    // The parent row goes in first and its row id is returned. The items are inserted afterwards,
    // and their results are not reported back.
    long id = super.insert(model);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).insertAll(model.getImagesItemList());
    }
    return id;
  }

  @Override
  public final boolean save(New3DModel model) {
    // The item list is saved even when saving the parent returned false.
    boolean saved = super.save(model);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).saveAll(model.getImagesItemList());
    }
    return saved;
  }

  @Override
  public final boolean update(New3DModel model) {
    // A null list skips the cascade, while an empty list is still passed to updateAll.
    boolean updated = super.update(model);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).updateAll(model.getImagesItemList());
    }
    return updated;
  }

  @Override
  public final long insert(New3DModel model, DatabaseWrapper wrapper) {
    // The wrapper variants pass the same DatabaseWrapper to the item adapter, so the parent and
    // its items are written through one database handle, for example inside a caller's
    // transaction.
    long id = super.insert(model, wrapper);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).insertAll(model.getImagesItemList(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean save(New3DModel model, DatabaseWrapper wrapper) {
    boolean saved = super.save(model, wrapper);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).saveAll(model.getImagesItemList(), wrapper);
    }
    return saved;
  }

  @Override
  public final boolean update(New3DModel model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).updateAll(model.getImagesItemList(), wrapper);
    }
    return updated;
  }

  @Override
  public final boolean delete(New3DModel model, DatabaseWrapper wrapper) {
    // As in delete(model), the images are cleared on the model regardless of the result.
    boolean deleted = super.delete(model, wrapper);
    if(model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(D3ImagesItem.class).deleteAll(model.getImagesItemList(), wrapper);
    }
    model.setImages(null);
    return deleted;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Every column is listed, the key included, because name comes from the model rather than
    // being assigned by the database.
    return "INSERT INTO `New3DModel`(`name`,`demourl`,`lock`,`categoryName`,`bgurl`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table. Because name is the PRIMARY KEY, two
    // models with the same name cannot both exist as separate rows.
    return "CREATE TABLE IF NOT EXISTS `New3DModel`(`name` TEXT, `demourl` TEXT, `lock` INTEGER, `categoryName` TEXT, `bgurl` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `New3DModel` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`New3DModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The eight placeholders line up with bindToUpdateStatement, with the last one taking the key.
    return "UPDATE `New3DModel` SET `name`=?,`demourl`=?,`lock`=?,`categoryName`=?,`bgurl`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
  }
}
