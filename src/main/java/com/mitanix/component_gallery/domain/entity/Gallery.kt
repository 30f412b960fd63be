package com.mitanix.component_gallery.domain.entity

import com.mitanix.baseapp.domain.entity.Image

/** Images shown in a gallery, opened at [position]. */
data class Gallery(val images: List<Image>, val position: Int)
