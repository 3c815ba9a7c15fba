package com.example.intex_pc.galleryapp.a_template.model;

/**
 * One entry of the template list: the preview image and the zip holding the template, both named
 * relative to the list's asset folder.
 */
public class TemplatesItem {
    private String demoUrl;
    private String zipUrl;

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }
}
