package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep

/**
 * The "dashboard" object of a dashboard response; the project reads none of its fields.
 */
@Keep
class DashboardJson
