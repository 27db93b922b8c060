package analytics

/** The avatar type screens log their events as Analytics.logEvent(name): the app's one logger. */
typealias Analytics = app.util.AnalyticsLogger
