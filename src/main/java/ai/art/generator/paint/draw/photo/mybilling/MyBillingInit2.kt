package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import e.p03x
import e.p04c

import fd.p05v

class MyBillingInit2 : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Checked on every resume, so p05v.x022 runs only while p04c.c() holds.
        if (p04c.c()) {
            p05v.x022(p03x.x033) { p04c.e() }
        }
    }
}
