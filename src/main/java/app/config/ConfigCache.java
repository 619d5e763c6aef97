/*
 * Keeps process-wide static copies of the agent lists and several feature configurations, backed
 * by AppPreferences. Each kind follows one pattern: loadX reads preferences into the static field,
 * saveX writes preferences only, setX changes the field only, getX calls loadX while the field is
 * null, and updateX calls setX then saveX so memory and storage match. Because all state is
 * static, every caller in the process sees the same values, and INSTANCE carries none of it.
 */
package app.config;

import android.content.Context;

import app.core.AppPreferences;

import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.common.bean.ImageConfigData;
import com.bridevan.ospark.common.bean.MusicConfigData;
import com.bridevan.ospark.common.bean.PodcastConfigData;
import com.bridevan.ospark.common.bean.ToolsArguments;
import com.bridevan.ospark.common.bean.TranslateConfigData;
import com.bridevan.ospark.common.bean.VideoConfigData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigCache {
    public static final ConfigCache INSTANCE = new ConfigCache();

    /**
     * Null means not loaded, and every field starts null, so the first getter call on each one
     * reads preferences.
     */
    public static List<AgentData> agents = null;
    public static List<AgentData> recentAgents = null;
    public static ImageConfigData imageConfig = null;
    public static ToolsArguments toolsArguments = null;
    public static MusicConfigData musicConfig = null;
    public static PodcastConfigData podcastConfig = null;
    public static TranslateConfigData translateConfig = null;
    public static VideoConfigData videoConfig = null;

    /**
     * Overwrites the cached field with whatever preferences return, even null, which discards any
     * change made only in memory through a setter.
     */
    public static void loadAgents(Context context) {
        agents = AppPreferences.getInstance(context).getAgentList();
    }

    public static void loadRecentAgents(Context context) {
        recentAgents = AppPreferences.getInstance(context).getRecentAgentList();
    }

    public static void loadTranslateConfig(Context context) {
        translateConfig = AppPreferences.getInstance(context).getTranslateConfigData();
    }

    public static void loadVideoConfig(Context context) {
        videoConfig = AppPreferences.getInstance(context).getVideoConfigData();
    }

    public static void loadImageConfig(Context context) {
        imageConfig = AppPreferences.getInstance(context).getImageConfigData();
    }

    /**
     * Tools arguments are kept in preferences under the local weather accessors, both here and in
     * saveToolsArguments.
     */
    public static void loadToolsArguments(Context context) {
        toolsArguments = AppPreferences.getInstance(context).getLocalWeather();
    }

    public static void loadMusicConfig(Context context) {
        musicConfig = AppPreferences.getInstance(context).getMusicConfigData();
    }

    public static void loadPodcastConfig(Context context) {
        podcastConfig = AppPreferences.getInstance(context).getPodcastConfigData();
    }

    /**
     * Writes storage only; the cached field is untouched, so a later getAgents still returns the
     * old list unless setAgents or updateAgents also ran.
     */
    public static void saveAgents(Context context, ArrayList agents) {
        AppPreferences.getInstance(context).setAgentList(agents);
    }

    public static void saveRecentAgents(Context context, ArrayList recentAgents) {
        AppPreferences.getInstance(context).setRecentAgentList(recentAgents);
    }

    public static void saveImageConfig(Context context, ImageConfigData imageConfig) {
        AppPreferences.getInstance(context).setImageConfigData(imageConfig);
    }

    public static void saveMusicConfig(Context context, MusicConfigData config) {
        AppPreferences.getInstance(context).setMusicConfigData(config);
    }

    public static void savePodcastConfig(Context context, PodcastConfigData podcastConfig) {
        AppPreferences.getInstance(context).setPodcastConfigData(podcastConfig);
    }

    public static void saveTranslateConfig(Context context, TranslateConfigData config) {
        AppPreferences.getInstance(context).setTranslateConfigData(config);
    }

    public static void saveVideoConfig(Context context, VideoConfigData config) {
        AppPreferences.getInstance(context).setVideoConfigData(config);
    }

    public static void saveToolsArguments(Context context, ToolsArguments weather) {
        AppPreferences.getInstance(context).setLocalWeather(weather);
    }

    /**
     * Caches a fresh copy, so later changes to the caller's list do not reach the cache; a null
     * list makes the ArrayList copy constructor throw.
     */
    public static void setAgents(ArrayList agentList) {
        agents = new ArrayList<AgentData>(agentList);
    }

    public static void setRecentAgents(ArrayList recentAgents) {
        ConfigCache.recentAgents = new ArrayList<AgentData>(recentAgents);
    }

    /**
     * Memory only: nothing reaches preferences until saveImageConfig runs, and a later
     * loadImageConfig would replace this value with the stored one.
     */
    public static void setImageConfig(ImageConfigData config) {
        imageConfig = config;
    }

    public static void setToolsArguments(ToolsArguments weather) {
        toolsArguments = weather;
    }

    public static void setMusicConfig(MusicConfigData config) {
        musicConfig = config;
    }

    public static void setPodcastConfig(PodcastConfigData config) {
        podcastConfig = config;
    }

    public static void setTranslateConfig(TranslateConfigData config) {
        translateConfig = config;
    }

    public static void setVideoConfig(VideoConfigData config) {
        videoConfig = config;
    }

    /**
     * Lazy getter: preferences are read only while the field is null, so if storage also yields
     * null, every call reads again. The list returned is the cached object itself, so editing it
     * changes the cache without persisting anything.
     */
    public static List<AgentData> getAgents(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (agents == null) {
            loadAgents(context);
        }
        return agents;
    }

    public static List<AgentData> getRecentAgents(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (recentAgents == null) {
            loadRecentAgents(context);
        }
        return recentAgents;
    }

    public static ImageConfigData getImageConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (imageConfig == null) {
            loadImageConfig(context);
        }
        return imageConfig;
    }

    public static ToolsArguments getToolsArguments(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (toolsArguments == null) {
            loadToolsArguments(context);
        }
        return toolsArguments;
    }

    public static MusicConfigData getMusicConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (musicConfig == null) {
            loadMusicConfig(context);
        }
        return musicConfig;
    }

    public static PodcastConfigData getPodcastConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (podcastConfig == null) {
            loadPodcastConfig(context);
        }
        return podcastConfig;
    }

    public static TranslateConfigData getTranslateConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (translateConfig == null) {
            loadTranslateConfig(context);
        }
        return translateConfig;
    }

    public static VideoConfigData getVideoConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (videoConfig == null) {
            loadVideoConfig(context);
        }
        return videoConfig;
    }

    /**
     * Returns the first agent whose key equals podcast_agent, or null when the list is missing or
     * has no such entry; for a list with keys chat, podcast_agent and podcast_agent, the second
     * item is returned and the scan stops there.
     */
    public static AgentData getPodcastAgent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List agentList = getAgents(context);
        if (agentList == null) {
            return null;
        }
        // Each element is cast to AgentData, so a list holding any other type fails here with
        // ClassCastException; a null key simply does not match.
        for (Object item : agentList){
            AgentData agentData = (AgentData) item;
            if(Intrinsics.areEqual(agentData.getKey(), "podcast_agent")){
                return agentData;
            }
        }
        return null;
    }

    /**
     * The cache is set before storage is written, so reads in this process see the new list at
     * once; the cache holds a copy while preferences receive the list passed in.
     */
    public static void updateAgents(Context context, ArrayList newAgentList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newAgentList, "newAgentList");
        setAgents(newAgentList);
        saveAgents(context, newAgentList);
    }

    public static void updateRecentAgents(Context context, ArrayList newRecentAgentList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newRecentAgentList, "newRecentAgentList");
        setRecentAgents(newRecentAgentList);
        saveRecentAgents(context, newRecentAgentList);
    }

    /**
     * Like the other update methods, a null argument fails the check before either the cache or
     * storage is touched, so neither changes.
     */
    public static void updateImageConfig(Context context, ImageConfigData configData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configData, "configData");
        setImageConfig(configData);
        saveImageConfig(context, configData);
    }

    public static void updateToolsArguments(Context context, ToolsArguments localWeather) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The failure message names the parameter newLocalWeather, not localWeather.
        Intrinsics.checkNotNullParameter(localWeather, "newLocalWeather");
        setToolsArguments(localWeather);
        saveToolsArguments(context, localWeather);
    }

    public static void updateMusicConfig(Context context, MusicConfigData configData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configData, "configData");
        setMusicConfig(configData);
        saveMusicConfig(context, configData);
    }


    public static void updatePodcastConfig(Context context, PodcastConfigData configData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configData, "configData");
        setPodcastConfig(configData);
        savePodcastConfig(context, configData);
    }


    public static void updateTranslateConfig(Context context, TranslateConfigData configData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configData, "configData");
        setTranslateConfig(configData);
        saveTranslateConfig(context, configData);
    }


    public static void updateVideoConfig(Context context, VideoConfigData configData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configData, "configData");
        setVideoConfig(configData);
        saveVideoConfig(context, configData);
    }

}
