// Stand-in for the Google Mobile Ads SDK's ad request (not the real SDK). It is built from the
// app's request builder (QuizHelper kind 9) and keeps a copy of its test configuration in a.
package a2;

import ads.client.TestConfig;

import quiz.ui.QuizHelper;

public final class f_2 {
    public final TestConfig a;

    public f_2(QuizHelper builder) {
        this.a = new TestConfig((TestConfig) builder.target);
    }
}
