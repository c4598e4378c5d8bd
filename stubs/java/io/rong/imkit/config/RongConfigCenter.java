// Stand-in for the RongCloud IMKit (not served by any registry): the kit's settings, including the
// message providers the conversation screen draws custom messages with.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongConfigCenter {
    public static class ConversationConfig {
        private boolean needDeleteRemoteMessage;
        private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();

        public void setNeedDeleteRemoteMessage(boolean need) { needDeleteRemoteMessage = need; }

        public boolean isNeedDeleteRemoteMessage() { return needDeleteRemoteMessage; }

        /** A provider of the same class replaces the one added before. */
        public void addMessageProvider(BaseMessageItemProvider<?> provider) {
            for (BaseMessageItemProvider<?> p : providers) {
                if (p.getClass() == provider.getClass()) providers.remove(p);
            }
            providers.add(provider);
        }

        public List<BaseMessageItemProvider<?>> getMessageProviders() { return providers; }
    }

    public static class FeatureConfig {
        private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

        public GlideKitImageEngine getKitImageEngine() { return kitImageEngine; }

        public void setKitImageEngine(GlideKitImageEngine engine) { kitImageEngine = engine; }
    }

    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final FeatureConfig FEATURE = new FeatureConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }
}
