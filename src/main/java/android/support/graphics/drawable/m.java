package android.support.graphics.drawable;

import android.graphics.Paint;

/**
 * A drawn path: fill colour c with alpha f_3, stroke colour a_3 with alpha d, stroke width b,
 * join k, cap j_2 and miter l, and the trim window g..h shifted by i_3.
 */
final class m extends VPath {
    int c = 0;
    float f_3 = 1.0f;
    int a_3 = 0;
    float d = 1.0f;
    float b = 0.0f;
    Paint.Join k = Paint.Join.MITER;
    Paint.Cap j_2 = Paint.Cap.BUTT;
    float l = 4.0f;
    float g = 0.0f;
    float h = 1.0f;
    float i_3 = 0.0f;

    public m() {
    }

    public m(m copy) {
        super(copy);
        this.c = copy.c;
        this.f_3 = copy.f_3;
        this.a_3 = copy.a_3;
        this.d = copy.d;
        this.b = copy.b;
        this.k = copy.k;
        this.j_2 = copy.j_2;
        this.l = copy.l;
        this.g = copy.g;
        this.h = copy.h;
        this.i_3 = copy.i_3;
    }
}
