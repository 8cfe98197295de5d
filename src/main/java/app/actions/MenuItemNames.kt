package app.actions

// The menu item under the names ClickDispatcher casts its targets to: the item a website,
// link or exhibitor (check-in) button belongs to.

typealias WebsiteMenuItem = MenuItem2

typealias LinkMenuItem = MenuItem2

typealias ExhibitorOwner = MenuItem2
