/*
 * Column-name constants for the cache_program_loaded table, used by RpvrCacheProgramsLoaded.
 */
package fr.allano.milka.gbdd.provider.columns;

public interface RpvrCacheProgramsLoadedColumns {

    String SLICE = "slice";
    String EPG_ID = "epg_id";
    String DATE = "date";

}
