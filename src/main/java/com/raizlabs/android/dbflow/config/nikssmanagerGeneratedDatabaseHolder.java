package com.raizlabs.android.dbflow.config;

/**
 * Holder of the nikssmanager module's databases, registered through
 * FlowConfig.Builder.addDatabaseHolder. Creating it builds NikDataBaseNikDataBase_Database, which
 * registers every table adapter with this holder.
 */
public final class nikssmanagerGeneratedDatabaseHolder extends DatabaseHolder {
  public nikssmanagerGeneratedDatabaseHolder() {
    new NikDataBaseNikDataBase_Database(this);
  }
}
