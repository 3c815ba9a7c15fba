/*
 * Describes one DBFlow database to the library: the constructor builds a table adapter for each
 * model class and registers it, and the getters answer fixed questions about the database's name,
 * version and options. Each adapter is created with this definition as its owner and is registered
 * both here and in the DatabaseHolder passed in, which collects the app's definitions. Every
 * getter returns a constant, so a change to a listed model's columns needs a matching change to
 * the version returned below.
 */
package com.raizlabs.android.dbflow.config;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.Base3DTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseLensTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseUniqueTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.Downloaded3DTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedUniqueTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DownloadDripDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DownloadDripBackgroundDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DripBackground_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.ImageItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.DownloadBackgroumdDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonBackground_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonImage_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.DownloadedTemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.ImagesDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO_Table;

/**
 * Ties the annotated NikDataBase class to its table adapters and settings. It is built once with
 * the holder that the library uses to look up definitions.
 */
public final class NikDataBaseNikDataBase_Database extends DatabaseDefinition {
  /**
   * Registers 42 adapters, one per model table, in alphabetical order of class name. A model
   * missing from this list has no adapter here, so the library cannot save or query it through
   * this database.
   */
  public NikDataBaseNikDataBase_Database(DatabaseHolder holder) {
    this.addModelAdapter(new Base3DTemplateModel_Table(this), holder);
    this.addModelAdapter(new BaseBGModel_Table(this), holder);
    this.addModelAdapter(new BaseFrameModel_Table(this), holder);
    this.addModelAdapter(new BaseLensTemplateModel_Table(this), holder);
    this.addModelAdapter(new BaseLenseResponse_Table(this), holder);
    this.addModelAdapter(new BaseStickerModel_Table(this), holder);
    this.addModelAdapter(new BaseTemplateModel_Table(this), holder);
    this.addModelAdapter(new BaseUniqueTemplateModel_Table(this), holder);
    this.addModelAdapter(new CatimagesItem_Table(this), holder);
    this.addModelAdapter(new D3ImagesItem_Table(this), holder);
    this.addModelAdapter(new DownloadBackgroumdDTO_Table(this), holder);
    this.addModelAdapter(new DownloadDripBackgroundDTO_Table(this), holder);
    this.addModelAdapter(new DownloadDripDTO_Table(this), holder);
    this.addModelAdapter(new DownloadPortraitDTO_Table(this), holder);
    this.addModelAdapter(new DownloadSpiralDTO_Table(this), holder);
    this.addModelAdapter(new Downloaded3DTemplateModel_Table(this), holder);
    this.addModelAdapter(new DownloadedLenseResponse_Table(this), holder);
    this.addModelAdapter(new DownloadedLenseTemplateModel_Table(this), holder);
    this.addModelAdapter(new DownloadedNew3DModel_Table(this), holder);
    this.addModelAdapter(new DownloadedNewLenseModel_Table(this), holder);
    this.addModelAdapter(new DownloadedNewUniqueModel_Table(this), holder);
    this.addModelAdapter(new DownloadedTemplateDTO_Table(this), holder);
    this.addModelAdapter(new DownloadedTemplateModel_Table(this), holder);
    this.addModelAdapter(new DownloadedUniqueTemplateModel_Table(this), holder);
    this.addModelAdapter(new DripBackground_Table(this), holder);
    this.addModelAdapter(new DripItem_Table(this), holder);
    this.addModelAdapter(new ImageItem_Table(this), holder);
    this.addModelAdapter(new ImagesDTO_Table(this), holder);
    this.addModelAdapter(new LenseImagesItem_Table(this), holder);
    this.addModelAdapter(new NeonBackground_Table(this), holder);
    this.addModelAdapter(new NeonImage_Table(this), holder);
    this.addModelAdapter(new New3DModel_Table(this), holder);
    this.addModelAdapter(new NewLenseModel_Table(this), holder);
    this.addModelAdapter(new NewUniqueModel_Table(this), holder);
    this.addModelAdapter(new PortraitDTO_Table(this), holder);
    this.addModelAdapter(new SpiralCategory_Table(this), holder);
    this.addModelAdapter(new SpiralImagesItem_Table(this), holder);
    this.addModelAdapter(new TemplateDTO_Table(this), holder);
    this.addModelAdapter(new ThumbBGModel_Table(this), holder);
    this.addModelAdapter(new ThumbFrameModel_Table(this), holder);
    this.addModelAdapter(new ThumbStickerModel_Table(this), holder);
    this.addModelAdapter(new UniqueImagesItem_Table(this), holder);
  }

  /**
   * Links this definition back to the annotated database class, which is the key callers use to
   * find it.
   */
  public final Class<?> getAssociatedDatabaseClassFile() {
    return NikDataBase.class;
  }

  /**
   * With false, DBFlow does not switch on SQLite foreign key enforcement, so SQLite does not check
   * references between these tables.
   */
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * Returning false turns off the library's integrity check of the database file when it is
   * opened.
   */
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * Returning false means the library keeps no backup copy of the database file to restore from if
   * the file is found corrupt.
   */
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * This is the file name used on the device. Changing it makes the app open a different, empty
   * database instead of the existing one.
   */
  public final String getDatabaseName() {
    return "NikssManager";
  }

  /**
   * The library hands this number to SQLite's open helper, which compares it with the version
   * stored in an existing file to decide whether an upgrade must run. A new schema therefore needs
   * a number above 3.
   */
  public final int getDatabaseVersion() {
    return 3;
  }
}
