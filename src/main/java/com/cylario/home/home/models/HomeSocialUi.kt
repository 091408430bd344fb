/*
 * A home list item that wraps a SocialEntity and also hands it to HomeUI.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.kentico.SocialEntity

data class HomeSocialUi(val social: SocialEntity) : HomeUI(social)
