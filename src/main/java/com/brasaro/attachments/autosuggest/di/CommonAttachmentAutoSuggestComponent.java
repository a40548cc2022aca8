/*
 * Dagger component that adds field injection for AutoSuggestFragment on top of everything
 * CoreComponent exposes.
 */
package com.brasaro.attachments.autosuggest.di;

import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;

import net.brasaro.go.core.dagger.CoreComponent;

public interface CommonAttachmentAutoSuggestComponent extends CoreComponent {

	void inject(AutoSuggestFragment autoSuggestFragment);
}
