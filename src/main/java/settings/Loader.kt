package settings

import app.settings2.SettingsProvider

/** A settings transform for one settings version (see [SettingsProvider.parseSettings]). */
interface Loader : SettingsProvider
