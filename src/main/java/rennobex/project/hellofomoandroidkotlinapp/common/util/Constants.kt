/*
 * Declares top-level compile-time constants that other code reads by name: paging values for web
 * service calls, event style and ticket-status keys, slider and indicator sizes, and identifying
 * strings. Each const val is inlined where it is used.
 */
package rennobex.project.hellofomoandroidkotlinapp.common.util

const val FCM_TOKEN = "et343te64"

const val ALPHA_LOCK_ICON = 0.8f

const val APP_NAME = "Glückspunkt-Methode"

const val DEVICE_ID = "FOMO-GRC-NEW-01"

const val PDF_FOLDER_NAME = "folderdata/"

const val WEB_SERVICE_PAGE_LIMITED = 20

const val WEB_SERVICE_START_PAGE = 1

const val EVENTS_ORGANIZER_LOGO_STYLE = "organizer_logo"

const val EVENTS_EVENT_DATE_STYLE = "event_date"

const val EVENT_TICKET_STATUS_EXTERNAL = "external"
const val EVENT_TICKET_STATUS_INTERNAL = "internal"

const val AGENT = "android"

const val SLIDER_ROTATION_DISENABLE = 0
const val SLIDER_ROTATION_SECOND_TIME = 3

const val LEGAL_REGISTER_LINK = "https://portal.example/api/v2/getlpregister"

const val INDICATOR_SILDER_HEIGHT = 15

const val INDICATOR_SILDER_MARGIN = 10
