package com.example.intex_pc.galleryapp.a_template.model;

import java.util.List;

/**
 * Root object of the template JSON files, read with Gson. The asset list le/temlense.json fills
 * "list"; each template folder's index.json fills "templateModels".
 */
public class TemplateFile {
    private List<TemplatesItem> list;
    private List<TemplateModel> templateModels;

    public List<TemplatesItem> getList() {
        return list;
    }

    public List<TemplateModel> getTemplateModels() {
        return templateModels;
    }
}
