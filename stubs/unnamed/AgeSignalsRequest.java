/*
 * Stand-in for Google Play's age-signals library (not served): its result, under the name the code
 * gives it. Fields, all nullable: a the age-range source status, b the lower age, c the upper age,
 * d the approval date, e the significant-change status, f the install id.
 */
package unnamed;

import java.util.Date;

public class AgeSignalsRequest {
    public final Integer a;
    public final Integer b;
    public final Integer c;
    public final Date d;
    public final Integer e;
    public final String f;

    public AgeSignalsRequest(Integer a, Integer b, Integer c, Date d, Integer e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
