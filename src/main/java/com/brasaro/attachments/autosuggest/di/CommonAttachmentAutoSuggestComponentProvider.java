/*
 * Holds one process-wide CommonAttachmentAutoSuggestComponent in a static field. The getter
 * returns null until the setter has run, and each later set replaces the stored component.
 */
package com.brasaro.attachments.autosuggest.di;

public class CommonAttachmentAutoSuggestComponentProvider {

	private static CommonAttachmentAutoSuggestComponent sCommonAttachmentAutoSuggestComponent;

	public static CommonAttachmentAutoSuggestComponent getCommonAttachmentAutoSuggestComponent() {
		return sCommonAttachmentAutoSuggestComponent;
	}

	public static void setCommonAttachmentAutoSuggestComponent(CommonAttachmentAutoSuggestComponent hotelsAttachmentGalleryComponent) {
		sCommonAttachmentAutoSuggestComponent = hotelsAttachmentGalleryComponent;
	}
}
