package fr.allano.milka.gbdd.provider.columns;

/**
 * Expose les constantes de la table Theme.
 *
 *
 */
public interface RpvrThemeColumns {

    String THEME_EPG_ID = "themeEpgId";
    /**
     * Same name as RpvrChannelColumns.NAME, so implementing both interfaces makes an unqualified
     * NAME ambiguous.
     */
    String NAME = "name";
}
