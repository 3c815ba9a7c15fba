/*
 * Maps BaseUniqueTemplateModel objects to and from the `BaseUniqueTemplateModel` SQLite table
 * through DBFlow's ModelAdapter. It keeps the same seven columns and key as the BaseTemplateModel
 * adapter but names its own table, so rows of the two models never mix. Each statement string and
 * its bind method list the columns in one fixed order, and zipUrl, the primary key, is the only
 * value that locates a row for exists, update and delete. loadFromCursor copies a row back into a
 * model from newInstance.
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

public final class BaseUniqueTemplateModel_Table extends ModelAdapter<BaseUniqueTemplateModel> {

	public static final Property<String> demoUrl = new Property<>(BaseUniqueTemplateModel.class, "demoUrl");

	public static final Property<String> demoUrl_url = new Property<>(BaseUniqueTemplateModel.class, "demoUrl_url");

	public static final Property<String> zipUrl = new Property<>(BaseUniqueTemplateModel.class, "zipUrl");

	public static final Property<String> name = new Property<>(BaseUniqueTemplateModel.class, "name");

	public static final Property<String> CategoryName = new Property<>(BaseUniqueTemplateModel.class, "CategoryName");

	public static final Property<Integer> lock = new Property<>(BaseUniqueTemplateModel.class, "lock");

	public static final Property<Integer> showReward = new Property<>(BaseUniqueTemplateModel.class, "showReward");

	/**
	 * This order, ending with lock and showReward, matches the insert column list and the insert
	 * binding indices.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,demoUrl_url,zipUrl,name,CategoryName,lock,showReward};

	public BaseUniqueTemplateModel_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<BaseUniqueTemplateModel> getModelClass() {
		return BaseUniqueTemplateModel.class;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Property getProperty(String columnName) {
		// Unquoted input gets backticks added before matching, so both "name" and "`name`" return
		// the name property.
		String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (quotedColumnName) {
			case "`lock`":
				return lock;
			case "`name`":
				return name;
			case "`demoUrl`":
				return demoUrl;
			case "`zipUrl`":
				return zipUrl;
			case "`CategoryName`":
				return CategoryName;
			case "`showReward`":
				return showReward;
			case "`demoUrl_url`":
				return demoUrl_url;
			default:
				// Thrown for any unknown or differently cased name, and for download_id, which has
				// no column here.
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final boolean exists(BaseUniqueTemplateModel model, DatabaseWrapper databaseWrapper) {
        // Looks up rows by the model's zipUrl only and returns whether any matched.
        return SQLite.selectCountOf()
                .from(BaseUniqueTemplateModel.class)
                .where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

	@Override
	public final OperatorGroup getPrimaryConditionClause(BaseUniqueTemplateModel model) {
		OperatorGroup clause = OperatorGroup.clause();
        // Only zipUrl is compared; the other six columns play no part in identifying a row.
        clause.and(zipUrl.eq(model.getZipUrl()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Seven placeholders, filled in this column order by bindToInsertStatement.
		return "INSERT INTO `BaseUniqueTemplateModel`(`demoUrl`,`demoUrl_url`,`zipUrl`,`name`,`CategoryName`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// zipUrl is declared the primary key here, which is why every lookup in this adapter keys
		// on it.
		return "CREATE TABLE IF NOT EXISTS `BaseUniqueTemplateModel`(`demoUrl` TEXT, `demoUrl_url` TEXT, `zipUrl` TEXT, `name` TEXT, `CategoryName` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// The trailing WHERE placeholder is the eighth and is bound separately from the seven SET
		// values.
		return "UPDATE `BaseUniqueTemplateModel` SET `demoUrl`=?,`demoUrl_url`=?,`zipUrl`=?,`name`=?,`CategoryName`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `BaseUniqueTemplateModel` WHERE `zipUrl`=?";
	}

	@Override
	public final String getTableName() {
		return "`BaseUniqueTemplateModel`";
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
											BaseUniqueTemplateModel model, int start) {
		// Each index is 1-based plus start: with start 0 demoUrl fills placeholder 1, and with
		// start 3 it fills 4.
		sqLiteStatement.bindStringOrNull(1 + start, model.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2 + start, model.getDemoUrl_url());
		sqLiteStatement.bindStringOrNull(3 + start, model.getZipUrl());
		sqLiteStatement.bindStringOrNull(4 + start, model.getName());
		sqLiteStatement.bindStringOrNull(5 + start, model.getCategoryName());
		// Both int fields are bound with bindLong to suit the INTEGER column types.
		sqLiteStatement.bindLong(6 + start, model.getLock());
		sqLiteStatement.bindLong(7 + start, model.getShowReward());
    }

	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
											BaseUniqueTemplateModel model) {
		sqLiteStatement.bindStringOrNull(1, model.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2, model.getDemoUrl_url());
		sqLiteStatement.bindStringOrNull(3, model.getZipUrl());
		sqLiteStatement.bindStringOrNull(4, model.getName());
		sqLiteStatement.bindStringOrNull(5, model.getCategoryName());
		sqLiteStatement.bindLong(6, model.getLock());
		sqLiteStatement.bindLong(7, model.getShowReward());
		// Reuses the model's present zipUrl, the same value bound at index 3, so the SET leaves
		// the key unchanged and the WHERE finds the row with that key.
		sqLiteStatement.bindStringOrNull( 8, model.getZipUrl());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BaseUniqueTemplateModel model) {
		// Only one placeholder exists in the delete query, and it takes the key.
		sqLiteStatement.bindStringOrNull( 1, model.getZipUrl());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, BaseUniqueTemplateModel model) {
		// Column keys are quoted with backticks, matching the quoted names used by getProperty.
		contentValues.put("`demoUrl`", model.getDemoUrl());
		contentValues.put("`demoUrl_url`", model.getDemoUrl_url());
		contentValues.put("`zipUrl`", model.getZipUrl());
		contentValues.put("`name`", model.getName());
		contentValues.put("`CategoryName`", model.getCategoryName());
		contentValues.put("`lock`", model.getLock());
		contentValues.put("`showReward`", model.getShowReward());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, BaseUniqueTemplateModel model) {
		// Each getter looks its column up by name; an absent or NULL value falls back to the
		// cursor's default instead of failing.
		model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
		model.setDemoUrl_url(cursor.getStringOrDefault("demoUrl_url"));
		model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
		model.setName(cursor.getStringOrDefault("name"));
		model.setCategoryName(cursor.getStringOrDefault("CategoryName"));
		model.setLock(cursor.getIntOrDefault("lock"));
		model.setShowReward(cursor.getIntOrDefault("showReward"));
	}

	@Override
	public final BaseUniqueTemplateModel newInstance() {
		// Supplies an empty model for the cursor loading to fill.
		return new BaseUniqueTemplateModel();
	}
}
