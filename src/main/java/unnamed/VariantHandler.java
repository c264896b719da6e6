/*
 * One class stands in for many small strategy objects. Each instance carries an integer kind, and
 * methods that need different behaviour switch on it, with every unmatched kind falling to the
 * default branch. The eighteen shared constants cover kinds 1 to 18, so branches keyed on larger
 * kinds run only for instances built through the public constructor. Other methods ignore the kind
 * and return fixed answers, such as null files, false, an identity time mapping or reference
 * equality. Static helpers alongside them cache one lazily built f83 store and manage per-session
 * SharedPreferences files.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Every instance implements all thirteen interfaces, so any constant can be passed where any of
 * them is expected, and the answer it then gives depends on its kind.
 */
public final class VariantHandler implements cc0, kotlin.coroutines.f, dt3, ws3, q70, OnFailureListener, kk2, r34, rt, vt2, br2, gt1, bk4 {
    /**
     * Shared instance whose monitor also guards the lazy creation in getStore.
     */
    public static final VariantHandler KIND_ONE = new VariantHandler(1);

    public static final VariantHandler KIND_TWO = new VariantHandler(2);

    public static final VariantHandler KIND_THREE = new VariantHandler(3);

    public static final VariantHandler KIND_FOUR = new VariantHandler(4);

    public static final VariantHandler KIND_FIVE = new VariantHandler(5);

    public static final VariantHandler KIND_SIX = new VariantHandler(6);

    public static final VariantHandler KIND_SEVEN = new VariantHandler(7);

    public static final VariantHandler KIND_EIGHT = new VariantHandler(8);

    public static final VariantHandler KIND_NINE = new VariantHandler(9);

    public static final VariantHandler KIND_TEN = new VariantHandler(10);

    public static final VariantHandler KIND_ELEVEN = new VariantHandler(11);

    public static final VariantHandler KIND_TWELVE = new VariantHandler(12);

    public static final VariantHandler KIND_THIRTEEN = new VariantHandler(13);

    public static final VariantHandler KIND_FOURTEEN = new VariantHandler(14);

    public static final VariantHandler KIND_FIFTEEN = new VariantHandler(15);

    public static final VariantHandler KIND_SIXTEEN = new VariantHandler(16);

    public static final VariantHandler KIND_SEVENTEEN = new VariantHandler(17);

    public static final VariantHandler KIND_EIGHTEEN = new VariantHandler(18);

    // Selects which behaviour this shared instance provides in the switching methods.
    public final int kind;

    /**
     * Cached result of dia.a. It is written once by getStore while holding the KIND_ONE lock, read
     * without the lock on the fast path, and stays null until the first getStore call. Being
     * volatile, that unlocked read never sees a store that another thread has not finished building.
     */
    public static volatile f83 storeInstance;

    /**
     * Any int is accepted; a value no switch matches simply selects that switch's default branch.
     */
    public VariantHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Double-checked lazy creation. The unlocked read returns an existing store at once, and the
     * second read inside the lock stops two threads that both saw null from each building one.
     * Only the first caller's context is used to build the store; later calls return the cached
     * value whatever context they pass.
     */
    public static final f83 getStore(Context context) {
        f83 f83Var = storeInstance;
        if (f83Var == null) {
            synchronized (KIND_ONE) {
                f83Var = storeInstance;
                if (f83Var == null) {
                    context.getApplicationContext();
                    f83Var = dia.a(context);
                    storeInstance = f83Var;
                }
            }
        }
        return f83Var;
    }

    /**
     * Each session key gets its own preferences file, named by appending str to a fixed prefix, so
     * "abc" opens the file ending in ".abc". Mode 0 is MODE_PRIVATE, and a null str becomes the
     * text "null" through string concatenation.
     */
    public static SharedPreferences getSessionPrefs(Context context, String str) {
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + str, 0);
    }

    /**
     * Removes every stored key through one editor, so all removals are committed together. apply
     * updates memory at once, writes to disk in the background and reports no failure; an empty
     * file leaves the loop with nothing to remove.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String key : sharedPreferences.getAll().keySet()) {
            edit.remove(key);
        }
        edit.apply();
    }
    /**
     * Installs obj into the client by registering a handler with one of the client's fields. Kind
     * 25 expects an lv0 and registers a kv0 with client.e under bu1.j; every other kind expects an
     * fv1 and registers a ys1 under bu1.n. A wrong obj type fails with ClassCastException before
     * anything is registered.
     */
    @Override
    public void attach(Object obj, ts1 client) {
        switch (this.kind){
            case 25:
                lv0 plugin  = (lv0)obj;
                // The getClass calls act only as null checks: a null plugin or client throws
                // NullPointerException here rather than later inside the registered handler.
                plugin.getClass();
                client.getClass();
                client.e.f(bu1.j, new kv0(plugin, null));
                return;
            default:
                fv1 plugin2  = (fv1)obj;
                plugin2.getClass();
                client.getClass();
                // The trailing 1 picks the ys1 form used for installation, while intercept builds
                // its ys1 handlers with 2.
                client.e.f(bu1.n, new ys1(plugin2, client, null, 1));
                return;
        }
    }
    /**
     * Ignores all state changes; together with isEnabled always answering false, every target is
     * reported as off.
     */
    @Override
    public void onStateChanged(oj2 target, boolean state) {
    }

    @Override
    public boolean isEnabled(oj2 target) {
        return false;
    }
    /**
     * Builds the plugin object from a configuration block. Kind 25 stores the block in a new lv0
     * without running it. The default runs the block immediately, once, against a new z77 made
     * with 28, then returns a fresh fv1 that is handed neither the block nor the z77.
     */
    @Override
    public Object createFromBlock(Function1 block) {
        switch (this.kind) {
            case 25:
                block.getClass();
                return new lv0(block);
            default:
                block.getClass();
                z77 config = new z77(28);
                block.invoke(config);
                return new fv1();
        }
    }
    /**
     * Adds a caller-supplied handler to the client. Kind 6 needs the fv1 plugin to be installed
     * already: it reads the client's attribute map under ht1.a and the plugin under fv1.c, the
     * same key getKey returns for non-25 kinds, then adds a ys1 in mode 2 to the plugin's a. Every
     * other kind registers an o6 wrapping a Function5 with client.f under bu1.q, and needs no
     * installed plugin.
     */
    @Override
    public void intercept(ts1 client, a14 action) {
        switch (this.kind) {
            case 6:
                Function3 block = (Function3) action;
                client.getClass();
                VariantHandler pluginDescriptor = fv1.b;
                if0 attributes = (if0) client.i.d(ht1.a);
                Object installed;
                // A client with no attribute map is handled the same way as one where the plugin
                // was never installed.
                if (attributes != null) {
                    installed = attributes.d(fv1.c);
                } else {
                    installed = null;
                }
                if (installed != null) {
                    fv1 plugin = (fv1) installed;
                    ys1 handler = new ys1(block, client, null, 2);
                    plugin.a.add(handler);
                    return;
                }
                // Reached when nothing is stored under fv1.c. The message names fv1.b, a
                // VariantHandler, so its text comes from toString below and shows the default
                // Object form unless fv1.b has kind 5.
                jt4.n(new StringBuilder("Plugin ").append(pluginDescriptor), " is not installed. Consider using `install(",
                        fv1.c, ")` in client config first.");
                return;
            default:
                Function5 block2 = (Function5) action;
                client.getClass();
                client.f.f(bu1.q, new o6(block2, null, 9));
                return;
        }
    }

    /**
     * Key under which the plugin is stored in the client's attributes. intercept looks up fv1.c,
     * so kinds other than 25 must keep returning that key for the lookup to find what was
     * installed.
     */
    @Override
    public sj getKey() {
        switch (this.kind) {
            case 25:
                return lv0.c;
            default:
                return fv1.c;
        }
    }

    /**
     * The class argument is ignored; every request yields a new kb2, never a shared one.
     */
    @Override
    public yj4 createInstance(Class cls) {
        return new kb2();
    }

    /**
     * Compares by identity only: two distinct objects that are equal by equals still count as
     * different, and null matches only null.
     */
    @Override
    public boolean equivalent(Object first, Object second) {
        return first == second;
    }

    /**
     * Each call returns a new, empty container. Kind 22 gets a ConcurrentHashMap, which rejects
     * null keys and values and allows concurrent use; every other kind gets an ArrayList.
     */
    @Override
    public Object newContainer() {
        switch (this.kind) {
            case 22:
                return new ConcurrentHashMap<>();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Factory handed a t54 container. Kind 2 fetches the Executor paired with lu through d and
     * wraps it with nda.b; every other kind builds a p62 from the bd8 and b81 components fetched
     * through a.
     */
    @Override
    public Object createComponent(t54 container) {
        switch (this.kind) {
            case 2:
                Object executor = container.d(new v63(lu.class, Executor.class));
                // If d returns null, this throws NullPointerException before the cast and the
                // wrap.
                executor.getClass();
                return nda.b((Executor) executor);
            default:
                return new p62((bd8) container.a(bd8.class), (b81) container.a(b81.class));
        }
    }

    /**
     * Milliseconds since boot, counting deep sleep. Unlike wall-clock time it does not jump when
     * the device clock is changed, so the difference between two readings measures elapsed time.
     */
    public long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only the exception's toString text goes into the message passed to l.e. The stack trace is
     * not included and nothing is rethrown, so the failure stops here.
     */
    @Override
    public void onFailure(Exception exc) {
        com.google.android.play.core.assetpacks.a.l.e(String.format("Could not sync active asset packs. %s", exc));
    }

    /**
     * Callback messages run on the thread of the given looper, not on the caller's thread, and the
     * Handler is returned wrapped in an e48.
     */
    public e48 createHandler(Looper looper, Handler.Callback callback) {
        return new e48(new Handler(looper, callback));
    }

    /**
     * All six file accessors and getApplicationExitInto return null whatever the kind, so callers
     * get no file or exit information from this class.
     */
    @Override
    public File getSessionFile() {
        return null;
    }

    @Override
    public File getAppFile() {
        return null;
    }

    @Override
    public File getDeviceFile() {
        return null;
    }

    @Override
    public File getMinidumpFile() {
        return null;
    }

    @Override
    public File getOsFile() {
        return null;
    }

    @Override
    public File getMetadataFile() {
        return null;
    }

    @Override
    public lj0 getApplicationExitInto() {
        return null;
    }

    /**
     * Identity mapping with no offset or scaling: an input of 1500000 comes back as 1500000.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return timeUs;
    }

    /**
     * Kind 5 names itself ReferentialEqualityPolicy, which fits the identity test in equivalent.
     * Other kinds use Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                return "ReferentialEqualityPolicy";
            default:
                return super.toString();
        }
    }

    /**
     * Registers a table pairing each type with the singleton a of a partner class through
     * handler.b. Kind 14 installs one table; every other kind, including every shared constant
     * except KIND_FOURTEEN, installs the second. Calling this twice repeats every registration,
     * and v51 decides what b does with a type it has already seen.
     */
    public void registerAdapters(v51 handler) {
        switch (this.kind) {
            case 14:
                handler.b(daa.class, um8.a);
                handler.b(doa.class, wx9.a);
                handler.b(qaa.class, in8.a);
                handler.b(sba.class, ro8.a);
                handler.b(iba.class, bo8.a);
                handler.b(mba.class, ip8.a);
                handler.b(w3a.class, f38.a);
                handler.b(r3a.class, v28.a);
                handler.b(j7a.class, sf8.a);
                handler.b(hma.class, nu9.a);
                handler.b(m3a.class, l28.a);
                handler.b(h3a.class, b28.a);
                handler.b(rga.class, hf9.a);
                handler.b(era.class, bb8.a);
                handler.b(q6a.class, ld8.a);
                handler.b(f6a.class, ma8.a);
                handler.b(tga.class, wf9.a);
                handler.b(yla.class, zt9.a);
                handler.b(bma.class, eu9.a);
                handler.b(vla.class, ut9.a);
                handler.b(jca.class, kt8.a);
                handler.b(zqa.class, yt7.a);
                handler.b(pca.class, ru8.a);
                handler.b(xha.class, gl9.a);
                handler.b(hia.class, gn9.a);
                // dia is registered here as a type, the same class whose a builds the cached store
                // in getStore.
                handler.b(dia.class, pm9.a);
                handler.b(bia.class, wl9.a);
                handler.b(nja.class, gq9.a);
                handler.b(pja.class, kq9.a);
                handler.b(xja.class, uq9.a);
                handler.b(tja.class, qq9.a);
                handler.b(gca.class, rs8.a);
                handler.b(aka.class, gr9.a);
                handler.b(dka.class, lr9.a);
                handler.b(gka.class, pr9.a);
                handler.b(jka.class, ur9.a);
                handler.b(uka.class, is9.a);
                handler.b(rka.class, os9.a);
                handler.b(lja.class, op9.a);
                handler.b(k8a.class, fj8.a);
                handler.b(cja.class, yp9.a);
                handler.b(zia.class, tp9.a);
                handler.b(gja.class, bq9.a);
                handler.b(ep2.class, iu9.a);
                handler.b(cpa.class, dz9.a);
                handler.b(f1a.class, pw7.a);
                handler.b(x0a.class, ov7.a);
                handler.b(r0a.class, av7.a);
                handler.b(c1a.class, fw7.a);
                handler.b(n1a.class, ux7.a);
                handler.b(j1a.class, hx7.a);
                handler.b(z1a.class, ky7.a);
                handler.b(c2a.class, vy7.a);
                handler.b(g2a.class, nz7.a);
                handler.b(l2a.class, vz7.a);
                handler.b(q2a.class, d08.a);
                handler.b(k47.class, or7.a);
                handler.b(l57.class, xs7.a);
                handler.b(b57.class, es7.a);
                handler.b(a8a.class, qh8.a);
                handler.b(i4a.class, s38.a);
                handler.b(kc6.class, g77.a);
                handler.b(ob6.class, r77.a);
                handler.b(y5a.class, j98.a);
                handler.b(ie6.class, b87.a);
                handler.b(ld6.class, n87.a);
                handler.b(nn6.class, ge7.a);
                handler.b(wm6.class, qe7.a);
                handler.b(hg6.class, d97.a);
                handler.b(gf6.class, y97.a);
                handler.b(jt6.class, uh7.a);
                handler.b(rs6.class, ii7.a);
                handler.b(ew6.class, hk7.a);
                handler.b(ov6.class, rk7.a);
                handler.b(r37.class, rq7.a);
                handler.b(y27.class, cr7.a);
                handler.b(mx6.class, jl7.a);
                handler.b(uw6.class, xl7.a);
                handler.b(sy6.class, mm7.a);
                handler.b(cy6.class, cn7.a);
                handler.b(gqa.class, bv9.a);
                handler.b(fpa.class, a48.a);
                handler.b(vpa.class, zr8.a);
                handler.b(spa.class, er8.a);
                handler.b(ipa.class, vb8.a);
                handler.b(bqa.class, xu9.a);
                handler.b(ypa.class, su9.a);
                handler.b(jqa.class, hv9.a);
                handler.b(npa.class, ng8.a);
                handler.b(wqa.class, nz9.a);
                handler.b(tqa.class, xz9.a);
                handler.b(oqa.class, iz9.a);
                handler.b(oma.class, uv9.a);
                handler.b(p7a.class, ch8.a);
                handler.b(y8a.class, vj8.a);
                handler.b(n0a.class, ou7.a);
                handler.b(w6a.class, fe8.a);
                handler.b(e8a.class, ji8.a);
                handler.b(c6a.class, z98.a);
                handler.b(s4a.class, g58.a);
                handler.b(w4a.class, t58.a);
                handler.b(o4a.class, t48.a);
                handler.b(a5a.class, h68.a);
                handler.b(aca.class, oq8.a);
                handler.b(io9.class, zp8.a);
                handler.b(ya6.class, d67.a);
                handler.b(moa.class, ly9.a);
                handler.b(zoa.class, xy9.a);
                handler.b(ooa.class, ty9.a);
                handler.b(h0a.class, lt7.a);
                handler.b(f3a.class, t18.a);
                handler.b(a3a.class, d18.a);
                handler.b(v2a.class, o08.a);
                handler.b(iga.class, hd9.a);
                handler.b(oga.class, we9.a);
                handler.b(lga.class, rd9.a);
                handler.b(bm6.class, ed7.a);
                handler.b(dl6.class, td7.a);
                handler.b(vga.class, lg9.a);
                handler.b(eha.class, hi9.a);
                handler.b(zga.class, vg9.a);
                handler.b(bha.class, oh9.a);
                handler.b(lq6.class, hf7.a);
                handler.b(hp6.class, uf7.a);
                handler.b(hna.class, ax9.a);
                handler.b(dna.class, vw9.a);
                handler.b(goa.class, by9.a);
                handler.b(koa.class, gy9.a);
                handler.b(jia.class, xn9.a);
                handler.b(via.class, jp9.a);
                handler.b(nia.class, no9.a);
                handler.b(ria.class, ep9.a);
                handler.b(e7a.class, ef8.a);
                handler.b(uu6.class, zi7.a);
                handler.b(du6.class, sj7.a);
                handler.b(a7a.class, xe8.a);
                handler.b(n6a.class, kc8.a);
                handler.b(fha.class, zi9.a);
                handler.b(jha.class, mk9.a);
                handler.b(iha.class, uj9.a);
                handler.b(tr6.class, kg7.a);
                handler.b(br6.class, ch7.a);
                handler.b(uea.class, e49.a);
                handler.b(zea.class, d59.a);
                handler.b(cfa.class, w59.a);
                handler.b(ej6.class, lb7.a);
                handler.b(li6.class, vb7.a);
                handler.b(kea.class, l29.a);
                handler.b(lea.class, d39.a);
                handler.b(qea.class, r39.a);
                handler.b(lh6.class, oa7.a);
                handler.b(wg6.class, cb7.a);
                handler.b(ffa.class, q69.a);
                handler.b(ifa.class, g79.a);
                handler.b(lfa.class, q79.a);
                handler.b(qfa.class, w89.a);
                handler.b(kk6.class, ic7.a);
                handler.b(tj6.class, rc7.a);
                handler.b(uma.class, yv9.a);
                handler.b(rma.class, ew9.a);
                handler.b(c9a.class, sk8.a);
                handler.b(j9a.class, rl8.a);
                handler.b(f9a.class, el8.a);
                handler.b(l9a.class, hm8.a);
                handler.b(wka.class, ss9.a);
                handler.b(zka.class, xs9.a);
                handler.b(g17.class, wo7.a);
                handler.b(s07.class, fp7.a);
                handler.b(kna.class, ex9.a);
                handler.b(nka.class, as9.a);
                handler.b(pka.class, ds9.a);
                handler.b(d07.class, un7.a);
                handler.b(jz6.class, io7.a);
                handler.b(zma.class, qw9.a);
                handler.b(iea.class, zv8.a);
                handler.b(zda.class, x19.a);
                handler.b(nda.class, yz8.a);
                handler.b(kda.class, mz8.a);
                handler.b(rda.class, r09.a);
                handler.b(wda.class, h19.a);
                handler.b(eda.class, ry8.a);
                handler.b(tca.class, hv8.a);
                handler.b(ada.class, cy8.a);
                handler.b(wca.class, zw8.a);
                handler.b(yfa.class, ib9.a);
                handler.b(o5a.class, v78.a);
                handler.b(vfa.class, ca9.a);
                handler.b(dga.class, pc9.a);
                handler.b(k5a.class, d78.a);
                handler.b(s5a.class, s88.a);
                handler.b(kma.class, nv9.a);
                handler.b(ila.class, ct9.a);
                handler.b(una.class, rx9.a);
                handler.b(qla.class, pt9.a);
                handler.b(nla.class, it9.a);
                handler.b(ona.class, ix9.a);
                handler.b(g27.class, vp7.a);
                handler.b(w17.class, eq7.a);
                handler.b(rna.class, nx9.a);
                handler.b(f5a.class, p68.a);
                // This return keeps kind 14 from falling through into the default table below.
                return;
            default:
                handler.b(wga.class, il9.a);
                handler.b(zua.class, x6a.a);
                handler.b(gha.class, yl9.a);
                handler.b(sia.class, in9.a);
                handler.b(eia.class, rm9.a);
                handler.b(kia.class, zn9.a);
                handler.b(eba.class, ey8.a);
                handler.b(bba.class, bx8.a);
                handler.b(mea.class, sd9.a);
                handler.b(hta.class, d4a.a);
                handler.b(xaa.class, bw8.a);
                handler.b(taa.class, jv8.a);
                handler.b(ana.class, pv9.a);
                handler.b(m5b.class, h79.a);
                handler.b(oda.class, ea9.a);
                handler.b(fda.class, s69.a);
                handler.b(ena.class, wv9.a);
                handler.b(isa.class, n3a.a);
                handler.b(vsa.class, t3a.a);
                handler.b(fsa.class, j3a.a);
                handler.b(hja.class, zp9.a);
                handler.b(kxa.class, tk8.a);
                handler.b(mja.class, cq9.a);
                handler.b(eoa.class, px9.a);
                handler.b(noa.class, dy9.a);
                handler.b(loa.class, yx9.a);
                handler.b(hoa.class, tx9.a);
                // Unlike the other entries, zpa is paired with TypeRegistrar's singleton, whose
                // accept always throws, so any call through this entry ends in an exception.
                handler.b(zpa.class, TypeRegistrar.INSTANCE);
                handler.b(cqa.class, j0a.a);
                handler.b(kqa.class, t0a.a);
                handler.b(hqa.class, p0a.a);
                handler.b(dja.class, vp9.a);
                handler.b(pqa.class, z0a.a);
                handler.b(uqa.class, e1a.a);
                handler.b(xqa.class, g1a.a);
                handler.b(ara.class, k1a.a);
                handler.b(lra.class, d2a.a);
                handler.b(jra.class, h2a.a);
                handler.b(wpa.class, fz9.a);
                handler.b(jfa.class, xg9.a);
                handler.b(opa.class, pz9.a);
                handler.b(jpa.class, kz9.a);
                handler.b(tpa.class, zz9.a);
                handler.b(eta.class, x3a.a);
                handler.b(yva.class, y7a.a);
                handler.b(k9a.class, kn8.a);
                handler.b(d9a.class, jm8.a);
                handler.b(z8a.class, tl8.a);
                handler.b(g9a.class, wm8.a);
                handler.b(o9a.class, to8.a);
                handler.b(m9a.class, do8.a);
                handler.b(t9a.class, kp8.a);
                handler.b(tl0.class, bq8.a);
                handler.b(m49.class, qq8.a);
                handler.b(eaa.class, gr8.a);
                handler.b(faa.class, bs8.a);
                handler.b(qu7.class, sh8.a);
                handler.b(qv7.class, hj8.a);
                handler.b(cv7.class, li8.a);
                handler.b(dfa.class, yf9.a);
                handler.b(nba.class, ty8.a);
                handler.b(qa7.class, rw7.a);
                handler.b(aa7.class, jx7.a);
                handler.b(xca.class, f59.a);
                handler.b(nb7.class, wx7.a);
                handler.b(eb7.class, my7.a);
                handler.b(wh7.class, h38.a);
                handler.b(eh7.class, u38.a);
                handler.b(kc7.class, xy7.a);
                handler.b(xb7.class, pz7.a);
                handler.b(ll7.class, j68.a);
                handler.b(tk7.class, r68.a);
                handler.b(wn7.class, u88.a);
                handler.b(en7.class, l98.a);
                handler.b(au7.class, pg8.a);
                handler.b(nt7.class, eh8.a);
                handler.b(yo7.class, ba8.a);
                handler.b(ko7.class, oa8.a);
                handler.b(xp7.class, db8.a);
                handler.b(hp7.class, xb8.a);
                handler.b(uwa.class, p4a.a);
                handler.b(bwa.class, nz8.a);
                handler.b(mwa.class, qp9.a);
                handler.b(lwa.class, lp9.a);
                handler.b(ewa.class, r79.a);
                handler.b(twa.class, j4a.a);
                handler.b(qwa.class, g4a.a);
                handler.b(xwa.class, t4a.a);
                handler.b(hwa.class, xe9.a);
                handler.b(gxa.class, f8a.a);
                handler.b(dxa.class, l8a.a);
                handler.b(axa.class, b8a.a);
                handler.b(sta.class, c5a.a);
                handler.b(rea.class, jf9.a);
                handler.b(mfa.class, qh9.a);
                handler.b(v8a.class, gl8.a);
                handler.b(sda.class, kb9.a);
                handler.b(gfa.class, ng9.a);
                handler.b(bda.class, y59.a);
                handler.b(tba.class, t09.a);
                handler.b(xba.class, j19.a);
                handler.b(qba.class, a09.a);
                handler.b(bca.class, z19.a);
                handler.b(aja.class, gp9.a);
                handler.b(wia.class, po9.a);
                handler.b(f97.class, hw7.a);
                handler.b(jva.class, k7a.a);
                handler.b(uva.class, u7a.a);
                handler.b(tva.class, q7a.a);
                handler.b(t8a.class, xj8.a);
                handler.b(raa.class, tu8.a);
                handler.b(paa.class, mt8.a);
                handler.b(laa.class, ts8.a);
                handler.b(pma.class, zu9.a);
                handler.b(vma.class, jv9.a);
                handler.b(sma.class, dv9.a);
                handler.b(mg7.class, n28.a);
                handler.b(wf7.class, x28.a);
                handler.b(ina.class, aw9.a);
                handler.b(sna.class, xw9.a);
                handler.b(lna.class, gw9.a);
                handler.b(pna.class, sw9.a);
                handler.b(bj7.class, c48.a);
                handler.b(ki7.class, v48.a);
                handler.b(hua.class, z5a.a);
                handler.b(cua.class, t5a.a);
                handler.b(dva.class, b7a.a);
                handler.b(gva.class, f7a.a);
                handler.b(poa.class, iy9.a);
                handler.b(gpa.class, zy9.a);
                handler.b(apa.class, ny9.a);
                handler.b(dpa.class, vy9.a);
                handler.b(aea.class, jd9.a);
                handler.b(om7.class, f78.a);
                handler.b(zl7.class, x78.a);
                handler.b(xda.class, rc9.a);
                handler.b(lda.class, y89.a);
                handler.b(vna.class, bx9.a);
                handler.b(zna.class, kx9.a);
                handler.b(xna.class, fx9.a);
                handler.b(jk7.class, i58.a);
                handler.b(uj7.class, v58.a);
                handler.b(ala.class, zs9.a);
                handler.b(jla.class, et9.a);
                handler.b(ola.class, kt9.a);
                handler.b(ie7.class, q08.a);
                handler.b(vd7.class, f18.a);
                handler.b(ska.class, ks9.a);
                handler.b(vka.class, qs9.a);
                handler.b(xka.class, us9.a);
                handler.b(gd7.class, xz7.a);
                handler.b(tc7.class, f08.a);
                handler.b(rla.class, rt9.a);
                handler.b(wla.class, wt9.a);
                handler.b(zla.class, bu9.a);
                handler.b(bp2.class, gu9.a);
                handler.b(jf7.class, v18.a);
                handler.b(se7.class, d28.a);
                handler.b(xta.class, h5a.a);
                handler.b(uta.class, m5a.a);
                handler.b(rfa.class, ji9.a);
                handler.b(zfa.class, wj9.a);
                handler.b(wfa.class, bj9.a);
                handler.b(ega.class, ok9.a);
                handler.b(pra.class, n2a.a);
                handler.b(tra.class, r2a.a);
                handler.b(qr7.class, he8.a);
                handler.b(er7.class, ze8.a);
                handler.b(jua.class, d6a.a);
                handler.b(fra.class, p1a.a);
                handler.b(ira.class, a2a.a);
                handler.b(tq7.class, mc8.a);
                handler.b(gq7.class, nd8.a);
                handler.b(aua.class, p5a.a);
                handler.b(qka.class, mq9.a);
                handler.b(oka.class, fs9.a);
                handler.b(eka.class, qr9.a);
                handler.b(bka.class, mr9.a);
                handler.b(hka.class, wr9.a);
                handler.b(kka.class, bs9.a);
                handler.b(yja.class, ir9.a);
                handler.b(oja.class, hq9.a);
                handler.b(uja.class, vq9.a);
                handler.b(qja.class, rq9.a);
                handler.b(ima.class, pu9.a);
                handler.b(qca.class, s39.a);
                handler.b(ema.class, ku9.a);
                handler.b(lma.class, uu9.a);
                handler.b(kca.class, e39.a);
                handler.b(uca.class, g49.a);
                handler.b(lta.class, x4a.a);
                handler.b(xra.class, x2a.a);
                handler.b(sua.class, r6a.a);
                handler.b(dsa.class, g3a.a);
                handler.b(zra.class, b3a.a);
                handler.b(lua.class, g6a.a);
                handler.b(zs7.class, gf8.a);
                handler.b(gs7.class, uf8.a);
                handler.b(pua.class, o6a.a);
                handler.b(hca.class, n29.a);
                return;
        }
    }

}
