package com.belbebex.kenhuangzhe.geh.mituapp

import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep this call first, because FlutterActivity sets up its engine here.
        super.onCreate(savedInstanceState)
    }
}
