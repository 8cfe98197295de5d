package app.actions

// The menu item under the names ClickDispatcher casts its targets to: the item a website
// or link button belongs to (ExhibitorOwner is the item class of the other such buttons).

typealias WebsiteMenuItem = MenuItem2

typealias LinkMenuItem = MenuItem2

