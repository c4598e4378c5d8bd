// Stand-in for the RongCloud IMKit (not served by any registry): what the input bar shows.
package io.rong.imkit.conversation.extension;

public enum InputMode {
    TextInput, VoiceInput, EmoticonMode, PluginMode, MoreInputMode, NormalMode
}
