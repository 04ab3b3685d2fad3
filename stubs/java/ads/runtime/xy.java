// Stand-in for the ad SDK's ad loader builder, under an obfuscated name.
package ads.runtime;

import r3.j_2;

public abstract class xy {
    public abstract void D3(qy sender);

    public abstract void P3(pz options);

    public abstract void Q0(t40 listener, cy setter);

    public abstract void a1(g40 controller);

    public abstract void o2(v40 listener);

    public abstract void o4(j_2 listener);

    public abstract void r3(c30 listener);

    public abstract void t2(j40 listener);

    public abstract void v2(String templateId, q40 templateCallback, n40 clickCallback);

    public abstract ty h1();
}
