// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.BaseModel (DBFlow is not served by
// any registry here). It has no fields, so Gson sees only the subclass's own fields.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Each call goes through the model class's registered adapter, so the overrides of a generated
 * *_Table (for example the child saves of a parent table) take effect.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseModel {

    /**
     * Updates the row with this primary key when it exists, inserts it otherwise.
     */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    public boolean update() {
        return getModelAdapter().update(this);
    }

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    private ModelAdapter getModelAdapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
