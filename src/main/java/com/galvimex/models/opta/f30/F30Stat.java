package com.galvimex.models.opta.f30;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Represent a "Stat" tag (f30), named by its label: <Stat name="Goals">7</Stat>.
 */
@Root(strict = false)
class F30Stat implements Serializable {

    @Attribute(name = "name", required = false)
    private String name;

    @Text(required = false)
    private String value;

    /**
     * The value of the first stat whose label equals name exactly (spaces included). 0 when there
     * is none or it is not an int.
     */
    static int getIntValue(List<F30Stat> stats, String name) {
        if (stats != null && name != null) {
            for (F30Stat stat : stats) {
                if (name.equals(stat.name)) {
                    try {
                        return Integer.parseInt(stat.value);
                    } catch (Exception e) {
                        Log.e("opta xml", "error while parse int stat", e);
                    }
                }
            }
        }
        return 0;
    }
}
