/*
 * Defines fixed configuration values in a companion object, so callers read them as
 * GeneralConfigurationDefaultData.name without creating an instance. The values are flags, state
 * strings, numbers, French user-facing wording and list values. There is no logic, no ordering
 * between members and no state beyond the lists noted below.
 */
package com.sollevia.bouygues.btv.configuration.model

class GeneralConfigurationDefaultData {
    companion object {
        val defaultTrue = true
        val defaultFalse = false
        val stateActive = "active"
        val stateInactive = "inactive"
        val default0 = 0
        val default1 = 1
        val defaultVersion = "1.0"
        val defaultMajorUpdatePopup = "Mise à jour " + "recommandée"
        val defaultMinorUpdatePopup = "Mise à jour " + "obligatoire"
        /**
         * arrayListOf builds a single mutable list when the companion object initializes, and
         * every reader gets that same instance. An element added through one reference is
         * therefore visible to all later readers, and this list is only empty until something adds
         * to it.
         */
        val defaultEstatActiveChannels = arrayListOf<EstatActiveChannelsResponse>()
        val defaultEmptyString = ""
        val defaultNoNetworkMessage = "Réseau indisponible"
        val defaultRoamingErrorMessage = "Localisation non autorisée"
        val defaultWordingAuthLive = "Authentification necessaire pour accéder à ce service"
        val defaultWordingServiceIndispo = "Service indisponible"
        val defaultWordingAccountLoginError = "Login/Pwd incorrects"
        val defaultWordingAccountSuspended = "Compte suspendu"
        val defaultWordingAccountOauthLimit =  "Nombre maximum de devices atteint"
        val defaultWordingAccountUnsubscribed = "Chaine non abonnée"
        val defaultWordingStartoverEventNotAllowed = "Service indisponible sur cette chaîne"
        val defaultWordingStartoverEventNotConform = "Service indisponible sur ce programme"
        val defaultWordingConsentDmpShortbody = "J’autorise Bouygues Telecom à collecter mes données d’usage pour me proposer des contenus et offres adaptés à mes centres d’intérêt"
        val defaultWordingConsentDmpPolicyName = "Politique de traitement des données personnelles"
        val defaultWordingConsentAdShortbody = "J’autorise Bouygues Telecom à collecter mes données d’usage pour me proposer des publicités pertinentes"
        val defaultWordingConsentEstatShortbody = "J’autorise Bouygues Telecom à collecter mes données d’usage pour des statistiques d’audience"
        val defaultConfigStreamMaximumPauseDuration = 15
        /**
         * This is one shared mutable list, like the other list values here, so any change made
         * through it affects every reader.
         */
        val defaultConfigMainFilters = arrayListOf<FilterDataResponse>()
        val defaultFixeLogin = "Wifi Bbox"
        val defaultMobileLogin = "3G/4G"
        val defaultBandwidthThrottlingKbps = 2000
        /**
         * The list starts with exactly one entry, "FR". Because it is a shared mutable ArrayList,
         * adding or removing entries changes the value for every reader.
         */
        val defaultAuthorizedCountries = arrayListOf<String>("FR")
        val defaultDrmTimeExpiration = 24
        val defaultWordingStartoverEventNotFound = "Programme introuvable"
        val defaultWordingStartoverDurationNotReached = "Action non disponible pour le moment"
        val defaultWordingStartoverChannelNotAllowed = "Service indisponible sur cette chaîne"
        val defaultWordingOauthAutoDisconnected = "Le compte client a été déconnecté car il n’est plus utilisable sur ceréseau"
        val defaultWordingBandwidthThrottling = "Limiter la consommation 3G/4G à environ 350Mo par heure"
        val defaultWordingStartoverEventPassed = "Programme passé"
        val defaultConfigEpgDepthd = 7
        /**
         * This is one shared mutable list, like the other list values here, so any change made
         * through it affects every reader.
         */
        val defaultEpgGenresEnrichment = arrayListOf<EpgGenresEnrichment>()
        val defaultConfigLeankrMaxReplayDataDuration = 1440
        val defaultConfigLeankrMinReplayRefreshTime = 60
        /**
         * The escaped \$ keeps Kotlin from treating $ici as a string template, so the stored text
         * ends with the literal characters $ici$ rather than a variable's value.
         */
        val defaultWordingConsentBanner = "En poursuivant la navigation, vous acceptez l’utilisation de la part de Bouygues Telecom et de tiers de cookies. Vous pouvez paramétrer les autorisations d’utilisation de vos données personnelles \$ici\$"
    }
}
