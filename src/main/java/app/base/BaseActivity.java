package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the category screens.
 */
public class BaseActivity extends AppCompatActivity {
}
