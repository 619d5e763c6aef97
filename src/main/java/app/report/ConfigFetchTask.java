/*
 * Background job started by EventReporter's constructor that fetches reporting limits from
 * ConfigClient and applies them to its owner. Values from the response's data object go into the
 * owner's fields and into SettingsStore, where the next EventReporter constructor reads them back.
 */
package app.report;

import android.text.TextUtils;

import common.SettingsStore;

import transport.ConfigClient;

import app.json.JsonObject2;

public final class ConfigFetchTask implements Runnable {
    public final EventReporter owner;

    public ConfigFetchTask(EventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any failure, such as malformed JSON, is swallowed and leaves the owner's earlier limits
        // in place.
        try {
            ConfigClient configClient = ConfigClient.getInstance();
            configClient.getClass();
            String response = ConfigClient.fetchConfig();
            if (!TextUtils.isEmpty(response)) {
                JsonObject2 configData = new JsonObject2(response).getJsonObject("data");
                if (configData != null) {
                    // Missing keys fall back to 10 events and 3600 seconds; the span is kept in
                    // milliseconds, so 3600 becomes 3,600,000.
                    owner.reportLimitNumber = configData.optLong("limit_num", 10L);
                    owner.reportLimitTimeSpan = configData.optLong("limit_time_seconds", 3600L) * 1000L;
                    if (owner.settings == null) {
                        owner.settings = SettingsStore.getInstance(owner.context);
                    }
                    SettingsStore settings = owner.settings;
                    long reportLimitNumber = owner.reportLimitNumber;
                    // These keys match the ones the EventReporter constructor reads at start.
                    settings.editor.putLong("reportConfigNumber", reportLimitNumber);
                    settings.editor.commit();
                    if (owner.settings == null) {
                        owner.settings = SettingsStore.getInstance(owner.context);
                    }
                    SettingsStore settings2 = owner.settings;
                    long reportLimitTimeSpan = owner.reportLimitTimeSpan;
                    settings2.editor.putLong("reportConfigTimeSpan", reportLimitTimeSpan);
                    settings2.editor.commit();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
