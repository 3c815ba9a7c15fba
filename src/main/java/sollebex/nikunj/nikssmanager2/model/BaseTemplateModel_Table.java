/*
 * Maps BaseTemplateModel objects to and from the `BaseTemplateModel` SQLite table for DBFlow.
 * Seven Property fields name the stored columns; download_id has no column, so it is never written
 * or read back. The SQL strings and the bind methods share one column order: demoUrl, demoUrl_url,
 * zipUrl, name, CategoryName, lock, showReward. zipUrl is the primary key and the only value used
 * to find a row for exists, update and delete. loadFromCursor fills a model from newInstance with
 * the row's values.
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

public final class BaseTemplateModel_Table extends ModelAdapter<BaseTemplateModel> {

	public static final Property<String> demoUrl = new Property<>(BaseTemplateModel.class, "demoUrl");

	public static final Property<String> demoUrl_url = new Property<>(BaseTemplateModel.class, "demoUrl_url");

	public static final Property<String> zipUrl = new Property<>(BaseTemplateModel.class, "zipUrl");

	public static final Property<String> name = new Property<>(BaseTemplateModel.class, "name");

	public static final Property<String> CategoryName = new Property<>(BaseTemplateModel.class, "CategoryName");

	public static final Property<Integer> lock = new Property<>(BaseTemplateModel.class, "lock");

	public static final Property<Integer> showReward = new Property<>(BaseTemplateModel.class, "showReward");

	/**
	 * Kept in the same order as the insert query's column list, which bindToInsertStatement
	 * follows.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,demoUrl_url,zipUrl,name,CategoryName,lock,showReward};

	public BaseTemplateModel_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<BaseTemplateModel> getModelClass() {
		return BaseTemplateModel.class;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Property getProperty(String columnName) {
		// quoteIfNeeded lets callers pass "zipUrl" or "`zipUrl`" and reach the same case; a
		// different letter case such as "ZipUrl" does not match.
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
				// Any name outside the seven columns, "download_id" included, ends up here.
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final boolean exists(BaseTemplateModel model, DatabaseWrapper databaseWrapper) {
        // True when a row with the model's zipUrl is found, so templates that share a zipUrl count
        // as one row.
        return SQLite.selectCountOf()
                .from(BaseTemplateModel.class)
                .where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

	@Override
	public final OperatorGroup getPrimaryConditionClause(BaseTemplateModel model) {
		OperatorGroup clause = OperatorGroup.clause();
        // zipUrl is the only key column, matching PRIMARY KEY(`zipUrl`) in the creation query.
        clause.and(zipUrl.eq(model.getZipUrl()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `BaseTemplateModel`(`demoUrl`,`demoUrl_url`,`zipUrl`,`name`,`CategoryName`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS leaves an existing table as it is, so running this again does not change
		// its columns.
		return "CREATE TABLE IF NOT EXISTS `BaseTemplateModel`(`demoUrl` TEXT, `demoUrl_url` TEXT, `zipUrl` TEXT, `name` TEXT, `CategoryName` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Eight placeholders: seven column values, then zipUrl again for the WHERE.
		return "UPDATE `BaseTemplateModel` SET `demoUrl`=?,`demoUrl_url`=?,`zipUrl`=?,`name`=?,`CategoryName`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `BaseTemplateModel` WHERE `zipUrl`=?";
	}

	@Override
	public final String getTableName() {
		return "`BaseTemplateModel`";
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
											BaseTemplateModel model, int start) {
		// Indices are offset by start: with start 0 demoUrl is placeholder 1 and showReward 7;
		// with start 7 they become 8 and 14.
		sqLiteStatement.bindStringOrNull(1 + start, model.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2 + start, model.getDemoUrl_url());
		sqLiteStatement.bindStringOrNull(3 + start, model.getZipUrl());
		sqLiteStatement.bindStringOrNull(4 + start, model.getName());
		sqLiteStatement.bindStringOrNull(5 + start, model.getCategoryName());
		// lock and showReward are ints bound as longs for the INTEGER columns.
		sqLiteStatement.bindLong(6 + start, model.getLock());
		sqLiteStatement.bindLong(7 + start, model.getShowReward());
    }

	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
											BaseTemplateModel model) {
		sqLiteStatement.bindStringOrNull(1, model.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2, model.getDemoUrl_url());
		sqLiteStatement.bindStringOrNull(3, model.getZipUrl());
		sqLiteStatement.bindStringOrNull(4, model.getName());
		sqLiteStatement.bindStringOrNull(5, model.getCategoryName());
		sqLiteStatement.bindLong(6, model.getLock());
		sqLiteStatement.bindLong(7, model.getShowReward());
		// This binds the model's current zipUrl, so the update only reaches a row whose key
		// already equals that value.
		sqLiteStatement.bindStringOrNull( 8, model.getZipUrl());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BaseTemplateModel model) {
		// Deletes by zipUrl alone; other fields on the model do not affect which row goes.
		sqLiteStatement.bindStringOrNull( 1, model.getZipUrl());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, BaseTemplateModel model) {
		// Keys are backtick-quoted to match the column names as this adapter quotes them.
		contentValues.put("`demoUrl`", model.getDemoUrl());
		contentValues.put("`demoUrl_url`", model.getDemoUrl_url());
		contentValues.put("`zipUrl`", model.getZipUrl());
		contentValues.put("`name`", model.getName());
		contentValues.put("`CategoryName`", model.getCategoryName());
		contentValues.put("`lock`", model.getLock());
		contentValues.put("`showReward`", model.getShowReward());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, BaseTemplateModel model) {
		// Reads each column by name; a column that is absent or NULL gives the cursor's default,
		// so a missing showReward does not throw.
		model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
		model.setDemoUrl_url(cursor.getStringOrDefault("demoUrl_url"));
		model.setZipUrl(cursor.getStringOrDefault("zipUrl"));
		model.setName(cursor.getStringOrDefault("name"));
		model.setCategoryName(cursor.getStringOrDefault("CategoryName"));
		model.setLock(cursor.getIntOrDefault("lock"));
		model.setShowReward(cursor.getIntOrDefault("showReward"));
	}

	@Override
	public final BaseTemplateModel newInstance() {
		return new BaseTemplateModel();
	}
}
