package com.oh.app.modules.days40

/** The 40-day detail screen that the forecast page's 40-day card opens. */
class BeautyDays40DetailActivity : Days40DetailActivity()
