/*
 * Base table for category objects: the constructor registers an "_id" primary key column and a
 * "name" text column, which subclasses then read and write through mFieldId and mFieldName.
 */
package fr.allano.radioepg.db.table;

import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.AbstractCategory;
import fr.solvanor.component.NFDatabase.NFDbField;

public abstract class AbstractCategoryTable<ObjectType extends AbstractCategory<?>> extends RadioEPGDBTable<ObjectType>
{

    public AbstractCategoryTable(String name)
    {
        super(name, false);
        mFieldId=addField("_id", "INT PRIMARY KEY");
        mFieldName=addField("name", "TEXT");
    }         
    
    public NFDbField mFieldName;
}
