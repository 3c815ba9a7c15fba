/*
 * Maps DripBackground to a one-column SQLite table keyed by categoryName and carries every write
 * on to its images. Each insert, save, update and delete first handles the category row and then
 * applies the same operation to the list from getImagesItemList through the ImageItem adapter, on
 * the same DatabaseWrapper when one is given. Loading a category also loads its images, so a model
 * read from the database already carries them.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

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

public final class DripBackground_Table extends ModelAdapter<DripBackground> {

  public static final Property<String> categoryName = new Property<String>(DripBackground.class, "categoryName");

  /**
   * categoryName is the only column; the images live in the ImageItem table instead.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{categoryName};

  public DripBackground_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DripBackground> getModelClass() {
    return DripBackground.class;
  }

  @Override
  public final String getTableName() {
    return "`DripBackground`";
  }

  @Override
  public final String getCreationQuery() {
    // categoryName is both the only column and the primary key, so two categories with the same
    // name map to one row.
    return "CREATE TABLE IF NOT EXISTS `DripBackground`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DripBackground`(`categoryName`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The same value is bound to SET and WHERE, so an update can never rename a category; a
    // changed name matches and updates no row.
    return "UPDATE `DripBackground` SET `categoryName`=? WHERE `categoryName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DripBackground` WHERE `categoryName`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DripBackground model, int start) {
    statement.bindStringOrNull(start + 1, model.getCategoryName());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DripBackground model) {
    values.put("`categoryName`", model.getCategoryName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DripBackground model) {
    statement.bindStringOrNull(1, model.getCategoryName());
    statement.bindStringOrNull(2, model.getCategoryName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DripBackground model) {
    statement.bindStringOrNull(1, model.getCategoryName());
  }

  @Override
  public final boolean exists(DripBackground model, DatabaseWrapper wrapper) {
    // There is no id guard here: a count query on categoryName alone decides existence, and that
    // result is what makes a save update or insert.
    return SQLite.selectCountOf()
    .from(DripBackground.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DripBackground model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(categoryName.eq(model.getCategoryName()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`categoryName`": {
        return categoryName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DripBackground model) {
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    // Called for its side effect: it queries this category's ImageItem rows and stores them on the
    // model, so each loaded category costs one extra query.
    model.getImagesItemList();
  }

  @Override
  public final DripBackground newInstance() {
    return new DripBackground();
  }

  @Override
  public final boolean delete(DripBackground model) {
    // The category row is deleted first and the images list is read afterwards, so loaded items
    // are deleted by name, while an empty list makes getImagesItemList query rows still pointing
    // at this category.
    boolean deleted = super.delete(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).deleteAll(model.getImagesItemList());
    }
    // Clearing the list means a later getImagesItemList call queries the database again instead of
    // returning the deleted items.
    model.setImages(null);
    return deleted;
  }

  @Override
  public final long insert(DripBackground model) {
    // Children are written as they are; parentid is not set here, so each ImageItem must already
    // carry this category's name to be found again by getImagesItemList.
    long rowId = super.insert(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).insertAll(model.getImagesItemList());
    }
    return rowId;
  }

  @Override
  public final boolean save(DripBackground model) {
    // The images are saved after the category whatever the category's result, so a failed category
    // save still writes its items.
    boolean saved = super.save(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).saveAll(model.getImagesItemList());
    }
    return saved;
  }

  @Override
  public final boolean update(DripBackground model) {
    boolean updated = super.update(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).updateAll(model.getImagesItemList());
    }
    return updated;
  }

  @Override
  public final long insert(DripBackground model, DatabaseWrapper databaseWrapper) {
    // Same cascade as insert(model), but on the given wrapper, so both writes can share one
    // transaction.
    long rowId = super.insert(model, databaseWrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).insertAll(model.getImagesItemList(), databaseWrapper);
    }
    return rowId;
  }

  @Override
  public final boolean save(DripBackground model, DatabaseWrapper databaseWrapper) {
    boolean saved = super.save(model, databaseWrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).saveAll(model.getImagesItemList(), databaseWrapper);
    }
    return saved;
  }

  @Override
  public final boolean update(DripBackground model, DatabaseWrapper databaseWrapper) {
    boolean updated = super.update(model, databaseWrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).updateAll(model.getImagesItemList(), databaseWrapper);
    }
    return updated;
  }

  @Override
  public final boolean delete(DripBackground model, DatabaseWrapper databaseWrapper) {
    boolean deleted = super.delete(model, databaseWrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(ImageItem.class).deleteAll(model.getImagesItemList(), databaseWrapper);
    }
    model.setImages(null);
    return deleted;
  }
}
